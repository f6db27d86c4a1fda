/*
 * Marks a code submission successful on codeSubmitResult, then reads a String from the response
 * via getModule and stores it as the view model's name.
 */
package app.obu.connect

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * app.obu.connect.ResultModuleSuccessConsumer
 *
 */
class ResultModuleSuccessConsumer constructor(
    private val viewModel: ObuCodeViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        val dataObjectModel = it as DataObjectModel<*>
        // Observers notified synchronously here run before name is assigned below.
        viewModel.codeSubmitResult.value = Event(content = Result.success(Unit))
        val result = app.util.CommonUtils.getModule(dataObjectModel,"result","result.module") as String
        viewModel.name = result
    }
}
