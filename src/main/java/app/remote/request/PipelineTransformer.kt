package app.remote.request

import app.rx.retry.RetryConfig
import app.rx.retry.RetryTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.internal.functions.Functions

/**
 * Maps the items and errors of a request stream, retries it and reports errors.
 * The retry stage is stateful.
 * */
class PipelineTransformer(
    internal val onNextInterceptor: (t: Any) -> ObservableSource<Any>,
    internal val onErrorResumeNext: (t: Throwable) -> ObservableSource<Any>,
    internal val onErrorRetrySupplier: (t: Throwable) -> RetryConfig,
    internal val onErrorConsumer: (t: Throwable) -> Unit
) : ObservableTransformer<Any, Any> {

    /**
     * A new RetryTransformer is built on each call. Its attempt count therefore starts at zero for
     * every stream this transformer is applied to.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.flatMap(NextMapper<Any, Any>(this)).onErrorResumeNext(ErrorMapper<Any, Any>(this))
            .retryWhen(RetryTransformer(onErrorRetrySupplier))
            .doOnEach(Functions.emptyConsumer(), ConsumerAdapter(onErrorConsumer), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
    }
}
