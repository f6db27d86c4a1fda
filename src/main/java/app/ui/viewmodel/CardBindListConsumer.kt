/*
 * Success callback for a card-bind list request. It casts the emitted value to
 * DataList<CardBindBean> and passes it, with ReportLossViewModel.cardBindListLive, to
 * CommonUtils.postDataListEvent.
 */
package app.ui.viewmodel

import app.util.CommonUtils
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import io.reactivex.functions.Consumer

class CardBindListConsumer<T : Any>(private val viewModel: ReportLossViewModel) : Consumer<Any> {
    override fun accept(cardBindBeanDataListModel: Any) {
        CommonUtils.postDataListEvent(cardBindBeanDataListModel as DataList<CardBindBean>, viewModel.cardBindListLive)
    }
}
