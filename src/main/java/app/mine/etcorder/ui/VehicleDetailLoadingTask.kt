/*
 * Does the same for the vehicle detail screen: it sets light status bar icons now and again after
 * 200 ms, but only while the coroutine is still active.
 */
package app.mine.etcorder.ui

import app.display.StatusBarHelper
import com.app.features.mine.operation.etcorder.EtcOrderRecordVehicleDetailFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class VehicleDetailLoadingTask(
    private val fragment: EtcOrderRecordVehicleDetailFragment
) {
    suspend fun run() {
        StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        delay(200)
        // Applied once more after the delay, unless the coroutine was cancelled meanwhile.
        if (coroutineContext.isActive) {
            StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        }
    }
}
