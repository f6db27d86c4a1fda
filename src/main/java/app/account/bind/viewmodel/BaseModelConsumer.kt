/*
 * An Rx success consumer that casts each item to BaseModel and sets a new BaseModel with the same
 * code and message, wrapped in an Event, on the view model's resultData.
 */
package app.account.bind.viewmodel

import io.reactivex.functions.Consumer

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

class BaseModelConsumer <T> (private val viewModel: ChangePwdViewModel) : Consumer<T> {
    override fun accept(it: T) {
        val it = it as BaseModel
        viewModel.resultData.value = Event(BaseModel(it.code, it.msg))
    }
}
