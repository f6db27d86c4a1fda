/*
 * Turns a click into a back press on the host activity of the vehicle image select fragment.
 */
package app.etc.handling.listeners

import android.view.View
import com.app.features.etc.handling.VehicleInfoImgSelectFragment

internal class VehicleInfoImgBackClick(private val fragment: VehicleInfoImgSelectFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().onBackPressed()
    }

}
