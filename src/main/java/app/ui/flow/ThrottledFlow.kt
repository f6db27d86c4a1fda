/*
 * Forwards upstream values to another collector, dropping any that arrive too soon after the last
 * forwarded one.
 */
package app.ui.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

suspend fun <T> Flow<T>.throttle(interval: Long, collector: FlowCollector<T>) {
    var lastEmission = 0L
    collect {
        val currentTime =  System.currentTimeMillis()
        // lastEmission starts at 0, so the first value always passes; with interval 500, values at
        // t and t+500 ms pass only the first, since the test is strict.
        if (currentTime - lastEmission > interval) {
            lastEmission = currentTime
            collector.emit(it)
        }
    }
}
