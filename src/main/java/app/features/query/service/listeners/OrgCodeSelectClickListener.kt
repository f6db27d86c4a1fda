/*
 * Confirms the organisation chosen on a wheel in a bottom sheet. It shows the organisation's
 * description on the page, stores its code and wheel position on the fragment, and closes the
 * sheet.
 */
package app.features.query.service.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.query.service.VehiclePlateAuthFragment
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import com.zyyoona7.wheel.WheelView

class OrgCodeSelectClickListener(
    private val fragment: VehiclePlateAuthFragment,
    private val orgList: List<OrgCodeInfo>,
    private val wheelView: WheelView<OrgCodeInfo>,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The wheel position is read at click time, and that one index is used for the text, the
        // code and selectedIndex. For example, position 2 shows orgList[2].orgDesc and stores
        // orgList[2].orgCode and 2.
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_org).text =
            orgList[wheelView.selectedItemPosition].orgDesc
        fragment.orgCode = orgList[wheelView.selectedItemPosition].orgCode
        dialog.dismiss()
        fragment.selectedIndex = wheelView.selectedItemPosition
    }
}
