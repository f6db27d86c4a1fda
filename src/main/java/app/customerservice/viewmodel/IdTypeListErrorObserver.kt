/*
 * Logs a failed ID-type list request. Only a server callback error sets a DataList with its status
 * and message on idTypeListData; any other throwable is logged and dropped.
 */
package app.customerservice.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.DataList
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class IdTypeListErrorObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val throwable = t as Throwable
        CommonUtils.logStackTraceBuilder(throwable, CommonUtils.newBuilderWith("异常信息:"), viewModel.tag)
        if (throwable is ApiError.ServerCallbackError) {
            viewModel.idTypeListData.value =
                    Event(DataList(throwable.status, throwable.msg))
        }
    }

}
