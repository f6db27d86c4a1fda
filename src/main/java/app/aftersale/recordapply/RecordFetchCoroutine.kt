/*
 * Applies light status bars to the record fragment's activity, waits 200 ms, then applies them
 * again.
 */
package app.aftersale.recordapply

import app.display.StatusBarHelper
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderRecordFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class RecordFetchCoroutine(
    private val fragment: AfterSaleOrderRecordFragment
) {

    suspend fun invoke() {
        val activity = fragment.requireActivity()
        StatusBarHelper.setLightStatusBars(activity, true)
        delay(200)
        // If the job was cancelled after delay resumed, this returns before the activity is
        // touched again. A cancellation during the wait makes delay throw instead.
        if (!coroutineContext.isActive) return
        StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
    }
}
