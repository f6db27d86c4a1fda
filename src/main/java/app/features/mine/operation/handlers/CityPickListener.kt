/*
 * Handles the region picker: the province, city and district names are stored in separate fragment
 * fields and also joined without a separator into provinceText and the area hint.
 */
package app.features.mine.operation.handlers

import android.widget.TextView
import com.app.features.mine.operation.UserInfoFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean

class CityPickListener(private val fragment: UserInfoFragment) : OnCityItemClickListener() {
    override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
        val sb = StringBuilder()
        // A null level appends the literal text null, so a missing district gives a joined value
        // ending in null.
        sb.append(province?.name)
        fragment.genderText = province?.name
        sb.append(city?.name)
        fragment.ageText = city?.name
        sb.append(district?.name)
        fragment.areaText = district?.name
        fragment.provinceText = sb.toString()
        fragment.requireView().findViewById<TextView>(R.id.tv_area_hint).setText(sb.toString())
    }

    override fun onCancel() {
        ToastUtils.showShort("已取消")
    }
}
