/*
 * Turns a retry decision into a retry signal: true emits once after delayMillis on the computation
 * scheduler, with negative delays clamped to zero, and false fails with the stored error.
 */
package app.rx.retry

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class DelayedRetry(private val delayMillis: Int, private val error: Throwable?
) : Function<Boolean, Observable<Long>> {
    override fun apply(retry: Boolean): Observable<Long> {
        return if (retry) {
            Observable.timer(max(delayMillis.toLong(), 0L), TimeUnit.MILLISECONDS, Schedulers.computation())
        } else Observable.error(error)
    }
}
