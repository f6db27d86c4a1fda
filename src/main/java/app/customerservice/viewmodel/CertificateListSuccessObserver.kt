/*
 * Copies the code, message and module of a successful certificate-type list reply into a new
 * DataList and publishes it as an Event on certificateTypesData, not on idTypeListData.
 */
package app.customerservice.viewmodel

import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CertificatesType
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CertificateListSuccessObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val result = t as DataList<CertificatesType>
        viewModel.certificateTypesData.value =
                Event(DataList(result.code, result.msg, result.module))
    }

}
