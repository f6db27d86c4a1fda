/*
 * Per-error retry settings: the retry limit, the delay in milliseconds, and the condition.
 */
package app.rx.retry

import io.reactivex.Single

data class RetryConfig(
    val maxRetries : Int,
    val delay : Int,
    val condition : () -> Single<Boolean> = DefaultRetryCondition
) {
    companion object
}
