/*
 * Success handler for an Rx request that casts each emitted item to BaseModel and posts it as a
 * successful Result into the view model's mutableBaseModel.
 */
package app.document.upload

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * BaseModel请求结果Consumer
 */
internal class BaseModelConsumer<T>(val viewModel: ProductViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val baseModel = t as BaseModel
        viewModel.mutableBaseModel.postValue(Event(Result.success(baseModel)))
    }
}
