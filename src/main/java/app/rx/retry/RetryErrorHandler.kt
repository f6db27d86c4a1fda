package app.rx.retry

import k4.a.k
import k4.a.n
import k4.a.x.e

internal class RetryErrorHandler(private val owner: RetryTransformer)
    : e<Throwable, n<Long>> {
    override fun apply(error: Throwable): n<Long> {
        // The config is looked up for each error, but all errors share one attempt count.
        val retryConfig = owner.retryConfigProvider.invoke(error)
        val maxRetries = retryConfig.maxRetries
        val delayBetweenRetries = retryConfig.delay
        val retryCondition = retryConfig.condition
        owner.attemptCount++
        return if (owner.attemptCount <= maxRetries) {
            k4.a.y.e.c.a(retryCondition.invoke(), DelayedRetry(delayBetweenRetries, error))
        } else k.f<Long>(error)
    }
}
