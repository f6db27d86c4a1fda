/*
 * Boxes a tel response with boxModuleResult, tagged "tel", into a Result<String> inferred from
 * telResultValue and sets it there for the card-issue screen.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class TelSuccessConsumer constructor(
    private val viewModel: CardIssueViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        val dataObjectModel = it as DataObjectModel<*>
        viewModel.telResultValue.value = Event(
            content = boxModuleResult(
                model = dataObjectModel, message = "tel"
            ),
        )
    }
}
