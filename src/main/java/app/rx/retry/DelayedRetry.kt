package app.rx.retry

import k4.a.c0.a
import k4.a.k
import k4.a.x.e
import k4.a.y.e.d.t
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class DelayedRetry(private val delayMillis: Int, private val error: Throwable?
) : e<Boolean, k<Long>> {
    override fun apply(retry: Boolean): k<Long> {
        return if (retry) {
            // Negative delays are clamped, so -500 ms waits 0 ms. False returns the triggering
            // error.
            t(max(delayMillis.toLong(), 0L), TimeUnit.MILLISECONDS, a.b)
        } else k.f(error)
    }
}
