/*
 * fetchSmsCode's success handler copies the reply's code, message and String module into a new
 * DataObjectModel and sets it as an Event on codeResultData.
 */
package app.customerservice.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class StringInfoSuccessObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val result = t as DataObjectModel<String>
        viewModel.codeResultData.value =
                Event(DataObjectModel(result.code, result.msg, result.module))
    }

}
