package app.rx.retry

import k4.a.k
import k4.a.n
import k4.a.x.e

/**
 * Retry a given operation a certain amount of times, as the config
 * supplied for each error allows.
 */
class RetryTransformer(internal val retryConfigProvider: (t: Throwable) -> RetryConfig) :
    e<k<Throwable>, n<*>> {
    /**
     * Never reset here, so earlier failures on a reused instance use up retries.
     */
    internal var attemptCount = 0

    override fun apply(throwableObs: k<Throwable>): n<*> {
        return throwableObs
            .g(RetryErrorHandler(this))
    }
}
