/*
 * Handles third-party login errors by logging each throwable's stack trace under the view model's
 * tag. It reports only an ApiError's status and message through loginResult; other throwables are
 * only logged.
 */
package app.account.login

import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer
import support.log.LogUtils

class ThirdPartyLoginErrorConsumer(viewModel: ThirdPartyLoginViewModel) : Consumer<Any> {
    val viewModel: ThirdPartyLoginViewModel
    @Throws(Exception::class)
    override fun accept(throwable: Any) {
        LogUtils.logStackTraceBuilder(
            throwable as Throwable,
            StringBuilder().append("异常信息:"),
            viewModel.tag
        )
        if (throwable is ApiError) {
            viewModel.loginResult.setValue(Event(BaseModel(`throwable`.status, `throwable`.msg)))
        }
    }

    init {
        this.viewModel = viewModel
    }
}
