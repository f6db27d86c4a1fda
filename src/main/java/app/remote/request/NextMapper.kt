package app.remote.request

import k4.a.n
import k4.a.x.e

/**
 * Passes each item to the pipeline's onNextInterceptor and returns the stream it builds.
 */
internal class NextMapper<T: Any, R: Any>(private val pipeline: PipelineTransformer) : e<Any, n<Any>> {
    override fun apply(t: Any): n<Any> {
        return pipeline.onNextInterceptor.invoke(t)
    }
}
