/*
 * changeInfo's success handler copies the reply's code and message into a new BaseModel and sets
 * it as an Event on modelResultData.
 */
package app.customerservice.viewmodel

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class ModelSuccessObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val result = t as BaseModel
        viewModel.modelResultData.value = Event(BaseModel(result.code, result.msg))
    }

}
