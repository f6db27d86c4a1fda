package app.remote.request

import com.app.library.remote.data.model.BaseModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Passes each item to the pipeline's onNextInterceptor and returns the stream it builds.
 */
internal class NextMapper<T: Any, R: Any>(private val pipeline: PipelineTransformer<*>) : Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        // Each item is a response model; the interceptor maps it to the stream that replaces it.
        @Suppress("UNCHECKED_CAST")
        return pipeline.onNextInterceptor.invoke(t as BaseModel) as ObservableSource<Any>
    }
}
