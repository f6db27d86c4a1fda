/*
 * Sets light status bar icons on the detail fragment's activity, waits 200 ms, then sets them
 * again only if the coroutine is still active. It runs inside any scope brought into context with
 * the task.
 */
package app.mine.etcorder.ui

import app.display.StatusBarHelper
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DetailLoadingTask(private val fragment: EtcOrderRecordDetailFragment) {
    suspend fun CoroutineScope.load() {
        StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        delay(200)
        if (currentCoroutineContext().isActive) {
            StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        }
    }
}
