package app.remote.request

import k4.a.n
import k4.a.x.e

/**
 * Hands each error to the pipeline's onErrorResumeNext and returns the stream it builds.
 */
internal class ErrorMapper<T: Any, R: Any>(private val pipeline: PipelineTransformer) : e<Throwable, n<Any>> {
    override fun apply(throwable: Throwable): n<Any> {
        return pipeline.onErrorResumeNext.invoke(throwable)
    }
}
