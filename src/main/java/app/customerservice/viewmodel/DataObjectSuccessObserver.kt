/*
 * Copies the code, message and String module of a successful reply into a new DataObjectModel and
 * sets it as an Event on stringResultData.
 */
package app.customerservice.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class DataObjectSuccessObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val result = t as DataObjectModel<String>
        viewModel.stringResultData.value =
                Event(DataObjectModel(result.code, result.msg, result.module))
    }

}
