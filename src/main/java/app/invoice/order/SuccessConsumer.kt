/*
 * Success callback: casts the emission to BaseModel, then sets submitResult to Result.success("")
 * with setValue, so it needs the main thread.
 */
package app.invoice.order

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class SuccessConsumer<T>(private val viewModel: InvoiceOrderViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val model = t as BaseModel
        viewModel.submitResult.value = Event(Result.success(""))
    }
}
