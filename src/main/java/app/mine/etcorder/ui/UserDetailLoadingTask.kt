/*
 * Sets light status bar icons on the detail screen's activity at once and again after 200 ms. The
 * second call covers any change made in between. requireActivity throws if the fragment is no
 * longer attached.
 */
package app.mine.etcorder.ui

import app.display.StatusBarHelper
import com.app.features.mine.operation.etcorder.EtcOrderRecordUserDetailFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class UserDetailLoadingTask(private val fragment: EtcOrderRecordUserDetailFragment) {
    suspend fun run() {
        StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        delay(200)
        // Applied once more after the delay, unless the coroutine was cancelled meanwhile.
        if (coroutineContext.isActive) {
            StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        }
    }
}
