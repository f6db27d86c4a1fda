/*
 * Handles a successful account-info reply by copying its code, message and module into a fresh
 * DataObjectModel, then setting it, wrapped in an Event, on accountInfoData.
 */
package app.customerservice.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.AccountInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AccountInfoSuccessObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val result = t as DataObjectModel<AccountInfo>
        viewModel.accountInfoData.value =
                Event(DataObjectModel(result.code, result.msg, result.module))
    }

}
