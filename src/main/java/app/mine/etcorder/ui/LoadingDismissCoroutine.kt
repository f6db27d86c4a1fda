package app.mine.etcorder.ui

import app.display.StatusBarHelper
import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Sets light status bars, and again after 200 ms if the coroutine is still active.
 */
class LoadingDismissCoroutine(private val fragment: EtcOrderAllRecordFragment) {

    suspend operator fun invoke() {
        StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true) //设置为亮色模式
        // This runs again after 200 ms. delay throws if the coroutine is cancelled meanwhile, so
        // the second call is skipped.
        delay(200)
        if (coroutineContext.isActive) {
            StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
        }
    }
}
