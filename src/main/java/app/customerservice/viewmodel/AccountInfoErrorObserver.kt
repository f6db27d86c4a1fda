/*
 * Handles a failed account-info request. The throwable is logged under the view model's tag, and
 * only a server callback error becomes an Event on accountInfoData carrying its status and
 * message. Any other throwable is logged and publishes nothing.
 */
package app.customerservice.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AccountInfoErrorObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.accountInfoData.value =
                    Event(DataObjectModel(throwable.status, throwable.msg))
        }
    }

}
