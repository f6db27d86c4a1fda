/*
 * Boxes a drop-write response with boxModuleResult, tagged "it", into a Result<String> inferred
 * from dropWriteResultValue and sets it there; ObuWriteErrorConsumer reports failures on the same
 * LiveData.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class ObuDropWriteSuccessConsumer(
    private val viewModel: ObuIssuedConnectViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        val dataObjectModel = it as DataObjectModel<*>
        viewModel.dropWriteResultValue.value = Event(
            content = boxModuleResult(
                dataObjectModel,
                "it"
            )
        )
    }
}
