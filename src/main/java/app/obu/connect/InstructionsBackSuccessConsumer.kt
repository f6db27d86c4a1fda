/*
 * Turns an instructions response into a Result<ObuInstructions> with boxModuleResult, tagged
 * "back", and sets it on instructionsResult, which InstructionsErrorConsumer also writes on
 * failure.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.ObuInstructions
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 指令返回成功回调
 *
 */
class InstructionsBackSuccessConsumer(private val viewModel: ObuInstructionsViewModel) : Consumer<Any> {

    override fun accept(it: Any?) {
        // Throws when the emitted value is not a DataObjectModel.
        val dataObjectModel = it as DataObjectModel<*>
        val result = boxModuleResult<ObuInstructions>(
            model = dataObjectModel, message = "back"
        )
        viewModel.instructionsResult.value = Event(content = result)
    }
}
