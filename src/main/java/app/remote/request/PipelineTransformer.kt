package app.remote.request

import app.rx.retry.RetryConfig
import app.rx.retry.RetryTransformer
import com.app.library.remote.data.model.BaseModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Maps the items and errors of a request stream, retries it and reports errors.
 * The retry stage is stateful. T is the item type of the stream; mapped items keep it.
 * */
class PipelineTransformer<T>(
    internal val onNextInterceptor: (t: BaseModel) -> ObservableSource<*>,
    internal val onErrorResumeNext: (t: Throwable) -> ObservableSource<*>,
    internal val onErrorRetrySupplier: (t: Throwable) -> RetryConfig,
    internal val onErrorConsumer: (t: Throwable) -> Unit
) : ObservableTransformer<T, T> {

    /**
     * A new RetryTransformer is built on each call. Its attempt count therefore starts at zero for
     * every stream this transformer is applied to.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return (upstream as Observable<Any>).flatMap(NextMapper<Any, Any>(this)).onErrorResumeNext(ErrorMapper<Any, Any>(this))
            .retryWhen(RetryTransformer(onErrorRetrySupplier))
            .doOnError(ConsumerAdapter(onErrorConsumer)) as ObservableSource<T>
    }
}
