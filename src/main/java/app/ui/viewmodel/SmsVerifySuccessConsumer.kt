/*
 * Success callback for SMS verification. It casts the emitted value to DataObjectModel<String> and
 * sets it, wrapped in Event, on smsVerifyLive.
 */
package app.ui.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class SmsVerifySuccessConsumer<T : Any>(private val viewModel: SmsVerifyViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel.smsVerifyLive.value = Event(t as DataObjectModel<String>)
    }
}
