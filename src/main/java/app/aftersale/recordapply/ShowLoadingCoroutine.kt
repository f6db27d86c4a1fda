/*
 * Sets light status bars on the host activity, then sets them again after 200 ms.
 */
package app.aftersale.recordapply

import app.display.StatusBarHelper
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderApplyOperationFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class ShowLoadingCoroutine(
    private val fragment: AfterSaleOrderApplyOperationFragment,
) {
    suspend fun showLoading() {
        StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        delay(200)
        // If the coroutine is cancelled during the delay, delay throws, so the second call runs
        // only while the coroutine is still active.
        if (coroutineContext.isActive) {
            StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        }
    }
}
