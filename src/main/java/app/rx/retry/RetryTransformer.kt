package app.rx.retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Retry a given operation a certain amount of times, as the config
 * supplied for each error allows.
 */
class RetryTransformer(internal val retryConfigProvider: (t: Throwable) -> RetryConfig) :
    Function<Observable<Throwable>, ObservableSource<*>> {
    /**
     * Never reset here, so earlier failures on a reused instance use up retries.
     */
    internal var attemptCount = 0

    override fun apply(throwableObs: Observable<Throwable>): ObservableSource<*> {
        return throwableObs
            .flatMap(RetryErrorHandler(this))
    }
}
