/*
 * For each error, gets a config from the owner's provider and increments the owner's attempt
 * counter, which is not reset here. While the count stays within maxRetries, the condition decides
 * the outcome through DelayedRetry. For example, with maxRetries 2, the third error is rethrown.
 */
package app.rx.retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class RetryErrorHandler(private val owner: RetryTransformer)
    : Function<Throwable, ObservableSource<Long>> {
    override fun apply(error: Throwable): ObservableSource<Long> {
        val retryConfig = owner.retryConfigProvider.invoke(error)
        val maxRetries = retryConfig.maxRetries
        val delayBetweenRetries = retryConfig.delay
        val retryCondition = retryConfig.condition
        owner.attemptCount++
        return if (owner.attemptCount <= maxRetries) {
            retryCondition.invoke().flatMapObservable(DelayedRetry(delayBetweenRetries, error))
        } else Observable.error<Long>(error)
    }
}
