/*
 * Logs an unbind failure under EtcCardListViewModel's tag. Only for an ApiError, it posts the
 * status and message to unbindResultData with 2 as the third BaseModel argument, where
 * loadCardList failures use 1.
 */
package app.account.bind.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 解绑错误Consumer
 */
class UnBindErrorConsumer(private val viewModel: EtcCardListViewModel) : Consumer<Any> {
    override fun accept(throwable: Any) {
        throwable as Throwable
        CommonUtils.logStackTraceBuilder(throwable, CommonUtils.builderOf("unBindCard异常信息:"), viewModel.tag)

        if (throwable is ApiError) {
            viewModel.unbindResultData.value = Event(
                BaseModel(throwable.status, throwable.message, 2) 
            )
        }
    }
}
