/*
 * Ignores the response and posts a one-shot success Event with an empty string to saveResult.
 */
package app.invoice.viewmodel

import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class DeleteSuccessConsumer<T>(val viewModel: InvoiceTitleViewModel) : Consumer<T> {
    override fun accept(response: T?) {
        viewModel.saveResult.value = Event(Result.success(""))
    }
}
