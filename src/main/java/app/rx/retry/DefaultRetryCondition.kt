package app.rx.retry

import k4.a.r

/**
 * Supplies false, the value DelayedRetry treats as do not retry.
 */
internal object DefaultRetryCondition : () -> r<Boolean> {
    override fun invoke(): r<Boolean> {
        return k4.a.y.e.e.a(false)
    }
}
