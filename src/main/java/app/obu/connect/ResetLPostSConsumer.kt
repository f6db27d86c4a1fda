/*
 * Success handler for ObuCodeViewModel. It casts the item to DataObjectModel, clears idCard, then
 * posts boxModuleResult's Result to activeResult.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event

class ResetLPostSConsumer<T>(val viewModel: ObuCodeViewModel) :
    io.reactivex.functions.Consumer<T> {

    @Throws(Exception::class)
    override fun accept(t: T) {
        val model = t as DataObjectModel<*>
        // idCard is cleared before posting, so observers notified synchronously already see it
        // empty.
        viewModel.idCard = ""
        viewModel.activeResult.value = Event(boxModuleResult(model, "result"))
    }
}
