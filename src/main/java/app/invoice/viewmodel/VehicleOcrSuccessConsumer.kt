/*
 * Ignores the response and posts a one-shot success Event with an empty string to requestResult.
 */
package app.invoice.viewmodel

import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class VehicleOcrSuccessConsumer<T>(val viewModel: VehicleOcrViewModel) : Consumer<T> {
    override fun accept(response: T?) {
        viewModel.requestResult.value = Event(Result.success(""))
    }
}
