/*
 * Reacts to a BaseModel by its type. Type 1 shows the ETC info image, hides the banner and
 * refreshes the ETC info, types 2 and 3 only refresh it, and other types are ignored.
 */
package app.etc.aftersales

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.library.remote.data.model.BaseModel
import com.privevia.nmairrecharge.R
import com.youth.banner.Banner

class EtcInfoTypeHandler(
    private val fragment: IndexFeaturesFragment
) : (BaseModel) -> Unit {

    override fun invoke(data: BaseModel) {
        when (data.type) {
            1 -> {
                // requireView throws if the fragment has no view, so this must run while the view
                // exists.
                fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_etc_info).visibility = View.VISIBLE
                fragment.requireView().findViewById<Banner>(R.id.banner_etc_info).visibility = View.GONE

                fragment.refreshEtcInfo()
            }
            2, 3 -> { fragment.refreshEtcInfo() }
            else -> {}
        }
    }
}
