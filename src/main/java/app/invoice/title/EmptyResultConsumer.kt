/*
 * On each BaseModel it sets errorResult to a success Event through value, so accept must run on
 * the main thread.
 */
package app.invoice.title

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class EmptyResultConsumer(private val viewModel: ComplaintConstants) : Consumer<BaseModel> {
    override fun accept(model: BaseModel) {
        viewModel.run {
            mutableErrorResult.value = Event(Result.success(""))
        }
    }
}
