/*
 * Marks the received BaseModel with type 2 and posts it on unbindResultData, the same value
 * UnBindErrorConsumer uses.
 */
package app.account.bind.viewmodel

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 解绑成功Consumer
 */
class UnBindSuccessConsumer(private val viewModel: EtcCardListViewModel) : Consumer<Any> {
    override fun accept(result: Any) {
        // apply changes and returns the same object, so the caller's model is changed too.
        viewModel.unbindResultData.value = Event((result as BaseModel).apply {
            type = 2 
        })
    }
}
