/*
 * Success handler for DataViewModel requests that stores the response's module string in
 * moduleName, then posts the whole response as a successful Result.
 */
package app.document.upload

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 请求结果Consumer
 */
internal class UserModuleConsumer<T>(val viewModel: DataViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val dataObjectModel = t as DataObjectModel<String>
        viewModel.moduleName = dataObjectModel.module
        viewModel.mutableResult.postValue(Event(Result.success(dataObjectModel)))
    }
}
