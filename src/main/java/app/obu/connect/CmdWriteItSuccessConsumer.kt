/*
 * Wraps a DataObjectModel response through boxModuleResult, tagged "it", and publishes it on
 * cmdWriteResultValue; the CmdWriteInfo result type is inferred from that LiveData.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class CmdWriteItSuccessConsumer constructor(
    private val viewModel: ObuIssuedConnectViewModel
) : Consumer<Any> {
    override fun accept(it: Any?) {
        val dataObjectModel = it as DataObjectModel<*>
        viewModel.cmdWriteResultValue.value = Event(
            content = boxModuleResult(dataObjectModel, "it")
        )
    }
}
