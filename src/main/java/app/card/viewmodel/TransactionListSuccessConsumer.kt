/*
 * Handles a successful card list request by having CommonUtils.postDataList post the received
 * DataList into the owner's _cardBindingList.
 */
package app.card.viewmodel

import app.util.CommonUtils
import com.app.library.remote.data.model.DataList
import io.reactivex.functions.Consumer

class TransactionListSuccessConsumer(private val owner: CardTransactionRecordViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        CommonUtils.postDataList(t as DataList<*>, owner._cardBindingList)
    }
}
