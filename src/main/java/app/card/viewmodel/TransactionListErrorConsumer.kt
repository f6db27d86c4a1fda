/*
 * Handles errors from the card list request started in the init block of
 * CardTransactionRecordViewModel: it logs the throwable under the owner's tag and posts server
 * callback errors to the owner's failure LiveData, tagged 1.
 */
package app.card.viewmodel

import app.util.CommonUtils
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class TransactionListErrorConsumer(private val owner: CardTransactionRecordViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        with(t as Throwable) {
            CommonUtils.logError(t, CommonUtils.newBuilder("\u5f02\u5e38\u4fe1\u606f:"), owner.tag)
            if (t is ApiError.ServerCallbackError) {
                owner._failure.value = Event(BaseModel(t.status, t.message, 1))
            }
        }
    }
}
