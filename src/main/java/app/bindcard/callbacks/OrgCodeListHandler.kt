/*
 * Replaces the fragment's two parallel lists with the descriptions and codes of a loaded list,
 * keeping them aligned by index, then enables the org field.
 */
package app.bindcard.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.features.etc.binding.BindCardInputInfoOneFragment
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.privevia.nmairrecharge.R

class OrgCodeListHandler(
    private val fragment: BindCardInputInfoOneFragment
) : (DataList<OrgCodeInfo>) -> Unit {
    override fun invoke(dataList: DataList<OrgCodeInfo>) {
        // Both lists are cleared first, so a reload never appends a second copy of the entries.
        fragment.selectedList.clear()
        fragment.itemList.clear()
        dataList.module.forEach {
            fragment.selectedList.add(it.orgDesc)
            fragment.itemList.add(it.orgCode)
        }
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_org_value).isEnabled = true
    }
}
