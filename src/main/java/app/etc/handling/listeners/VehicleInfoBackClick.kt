/*
 * Click listener that sends a back press to the activity hosting the vehicle info fragment.
 */
package app.etc.handling.listeners

import android.view.View
import com.app.features.etc.handling.VehicleInfoInputFragment

internal class VehicleInfoBackClick(private val fragment: VehicleInfoInputFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        fragment.requireActivity().onBackPressed()
    }
}
