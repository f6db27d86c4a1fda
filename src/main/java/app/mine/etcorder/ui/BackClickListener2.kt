/*
 * Handles a click by passing it to the hosting activity's back handling, so the vehicle detail
 * screen closes as a system back press would.
 */
package app.mine.etcorder.ui

import android.view.View
import com.app.features.mine.operation.etcorder.EtcOrderRecordVehicleDetailFragment

class BackClickListener2(private val fragment: EtcOrderRecordVehicleDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressed()
    }
}
