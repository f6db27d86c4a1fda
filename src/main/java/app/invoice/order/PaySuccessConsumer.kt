/*
 * Rx success consumer that casts its item to BaseModel, ignores the data and sets a success Result
 * with empty text.
 */
package app.invoice.order

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer
import kotlin.Result

class PaySuccessConsumer<T>(private val viewModel: MobilePayListViewModel) :
    Consumer<T> {

    override fun accept(t: T) {
        val data = t as BaseModel

        viewModel.resultEvent.value = Event(Result.success(""))

    }
}
