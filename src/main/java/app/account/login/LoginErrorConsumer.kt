/*
 * Turns a failed third-party login into a result on the phone view model: only an ApiError is
 * forwarded, as its status and message in thirdLoginResult, and anything else is dropped.
 */
package app.account.login

import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class LoginErrorConsumer : Consumer<Any?> {
    val viewModel: PhoneLoginViewModel

    constructor(viewModel: PhoneLoginViewModel) {
        this.viewModel = viewModel
    }

    @Throws(Exception::class)
    override fun accept(o: Any?) {
        if (o is ApiError) {
            // setValue needs the main thread, so this consumer must receive errors on it.
            viewModel.thirdLoginResult.setValue(Event(BaseModel(`o`.status, `o`.msg)))
        }
    }
}
