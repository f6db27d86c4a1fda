/*
 * Re-wraps a successful card-list reply by copying its code, message and module into a new
 * DataList, then sets it as an Event on cardListData.
 */
package app.customerservice.viewmodel

import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CardListSuccessObserver<out T>(private val viewModel: CustomerServiceViewModel) :
        Consumer<Any> {

    override fun accept(t: Any?) {
        val result = t as DataList<CardBindBean>
        viewModel.cardListData.value = Event(DataList(result.code, result.msg, result.module))
    }

}
