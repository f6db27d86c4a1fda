/*
 * Applies light status bars for the fragment's activity, then applies them again after 200 ms if
 * the coroutine has not been cancelled.
 */
package app.feerate.query

import app.display.StatusBarHelper
import com.app.features.query.service.feerate.FeerateQueryFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun FeerateQueryFragment.fragmentLoadingCoroutine() {
    StatusBarHelper.setLightStatusBars(requireActivity(), true)
    delay(200)
    if (coroutineContext.isActive) {
        StatusBarHelper.setLightStatusBars(requireActivity(), true)
    }
}
