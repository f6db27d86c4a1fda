/*
 * Boxes a DataObjectModel response with boxModuleResult, tagged "it", into a Result<CmdWriteInfo>
 * inferred from cmdWriteAltResultValue, and publishes it there for the alternate command-write
 * flow.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CmdWriteItemSuccessConsumer constructor(
    private val viewModel: ObuIssuedConnectViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        val dataObjectModel = it as DataObjectModel<*>

        viewModel.cmdWriteAltResultValue.value = Event(
            content = boxModuleResult(dataObjectModel, "it"),
        )
    }
}
