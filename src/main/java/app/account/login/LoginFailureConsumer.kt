/*
 * Handles phone login errors by logging each throwable's stack trace and then posting a
 * loginResult. The third BaseModel value tells a server ApiError (1) apart from any other failure
 * (3), which has empty status and message.
 */
package app.account.login

import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer
import support.log.LogUtils

/**
 * 异常消费
 */
class LoginFailureConsumer(viewModel: PhoneLoginViewModel) : Consumer<Any> {
    val viewModel: PhoneLoginViewModel

    @Throws(Exception::class)
    override fun accept(o: Any) {
        // The cast requires every value received here to be a Throwable.
        LogUtils.logStackTraceBuilder(
            o as Throwable,
            StringBuilder().append("异常信息:"),
            "TAG"
        )
        if (o is ApiError) {
            viewModel.loginResult.setValue(Event(BaseModel(`o`.status, `o`.msg, 1)))
        } else {
            // Any other throwable has no status or message, so observers can tell it apart only by
            // the 3.
            viewModel.loginResult.setValue(Event(BaseModel("", "", 3)))
        }
    }

    init {
        this.viewModel = viewModel
    }
}
