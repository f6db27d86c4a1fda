package app.rx.retry

import k4.a.r

/**
 * delay is in milliseconds. maxRetries is checked against the shared attempt count.
 */
data class RetryConfig(
    val maxRetries : Int,
    val delay : Int,
    val condition : () -> r<Boolean> = DefaultRetryCondition
) {
    companion object
}
