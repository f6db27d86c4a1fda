package app.util

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.flow.ActionSuspendLambda
import app.ui.flow.throttle
import app.ui.flow.viewClicks
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Runs listener on clicks of this view while lifecycleScope is active; clicks within interval ms
 * of the last handled one are dropped.
 */
fun View.throttleClick(lifecycleScope: LifecycleCoroutineScope, interval: Long = 1000L, listener: ActionSuspendLambda) {
    lifecycleScope.launch {
        callbackFlow<Unit> { viewClicks(this@throttleClick) }.throttle(interval, object : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) = listener(value)
        })
    }
}
