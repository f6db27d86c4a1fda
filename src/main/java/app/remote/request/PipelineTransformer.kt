package app.remote.request

import app.rx.retry.RetryConfig
import app.rx.retry.RetryTransformer
import k4.a.k
import k4.a.n
import k4.a.o
import k4.a.y.b.a
import k4.a.y.e.d.l
import k4.a.y.e.d.m

/**
 * Maps the items and errors of a request stream, retries it and reports errors.
 * The retry stage is stateful.
 * */
class PipelineTransformer(
    internal val onNextInterceptor: (t: Any) -> n<Any>,
    internal val onErrorResumeNext: (t: Throwable) -> n<Any>,
    internal val onErrorRetrySupplier: (t: Throwable) -> RetryConfig,
    internal val onErrorConsumer: (t: Throwable) -> Unit
) : o<Any, Any> {

    /**
     * A new RetryTransformer is built on each call. Its attempt count therefore starts at zero for
     * every stream this transformer is applied to.
     */
    override fun a(upstream: k<Any>): n<Any> {
        return m(
            l(upstream.g(NextMapper<Any, Any>(this)), ErrorMapper<Any, Any>(this), false),
            RetryTransformer(onErrorRetrySupplier)
        )
            .e(a.d, ConsumerAdapter(onErrorConsumer), a.c, a.c)
    }
}
