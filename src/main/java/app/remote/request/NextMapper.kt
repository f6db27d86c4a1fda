package app.remote.request

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Passes each item to the pipeline's onNextInterceptor and returns the stream it builds.
 */
internal class NextMapper<T: Any, R: Any>(private val pipeline: PipelineTransformer) : Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return pipeline.onNextInterceptor.invoke(t)
    }
}
