/*
 * Copies the code, message and module of a successful organisation-code list reply into a new
 * DataList and publishes it as an Event on orgCodeListData.
 */
package app.customerservice.viewmodel

import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class OrgCodeListSuccessObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val result = t as DataList<OrgCodeInfo>
        viewModel.orgCodeListData.value =
                Event(DataList(result.code, result.msg, result.module))
    }

}
