/*
 * Takes a successful record-detail response from an RxJava stream and posts its module, wrapped in
 * an Event, into the owner view model's record detail LiveData.
 */
package app.card.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardTransferRecordDetail
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CardBindSuccessConsumer(private val owner: CardTransferRecordDetailViewModel) : Consumer<Any> {

    override fun accept(t: Any) {
        with(t as DataObjectModel<CardTransferRecordDetail>) {
            owner._recordDetail.value = Event(this.module)
        }
    }
}
