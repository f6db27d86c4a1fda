/*
 * Retry condition that always answers false, so retrying ends with the error.
 */
package app.rx.retry

import io.reactivex.Single

internal object DefaultRetryCondition : () -> Single<Boolean> {
    override fun invoke(): Single<Boolean> {
        return Single.just(false)
    }
}
