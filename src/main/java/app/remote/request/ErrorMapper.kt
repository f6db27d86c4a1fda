/*
 * Adapts the pipeline's onErrorResumeNext lambda into an RxJava Function, so an upstream error is
 * replaced by the stream the lambda returns.
 */
package app.remote.request

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class ErrorMapper<T: Any, R: Any>(private val pipeline: PipelineTransformer<*>) : Function<Throwable, ObservableSource<Any>> {
    override fun apply(throwable: Throwable): ObservableSource<Any> {
        @Suppress("UNCHECKED_CAST")
        return pipeline.onErrorResumeNext.invoke(throwable) as ObservableSource<Any>
    }
}
