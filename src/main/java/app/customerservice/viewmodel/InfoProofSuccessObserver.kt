/*
 * Copies the code and message of a successful BaseModel reply into a new BaseModel and sets it as
 * an Event on infoProofData.
 */
package app.customerservice.viewmodel

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class InfoProofSuccessObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val result = t as BaseModel
        viewModel.infoProofData.value = Event(BaseModel(result.code, result.msg))
    }

}
