/*
 * Casts each received response to DataObjectModel<String> and puts it in dataResult, which
 * PhoneLoginViewModel also exposes as sentCodeResult to start the resend countdown.
 */
package app.account.login

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class LoginModelConsumer(viewModel: PhoneLoginViewModel) : Consumer<Any> {
    val viewModel: PhoneLoginViewModel

    @Throws(Exception::class)
    override fun accept(o: Any) {
        viewModel.dataResult.setValue(Event(o as DataObjectModel<String>))
    }

    init {
        this.viewModel = viewModel
    }
}
