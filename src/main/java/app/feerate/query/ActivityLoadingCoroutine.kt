/*
 * Turns on light status bars for the fragment's activity, waits 200 ms, then applies the same
 * setting again. delay throws CancellationException if the job is cancelled while it waits.
 * requireActivity throws if the fragment is detached.
 */
package app.feerate.query

import app.display.StatusBarHelper
import com.app.features.query.service.feerate.FeerateQuerySelectStationFragment
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun FeerateQuerySelectStationFragment.activityLoadingCoroutine() {
    StatusBarHelper.setLightStatusBars(requireActivity(), true)
    delay(200)
    if (coroutineContext.isActive) {
        StatusBarHelper.setLightStatusBars(requireActivity(), true)
    }
}
