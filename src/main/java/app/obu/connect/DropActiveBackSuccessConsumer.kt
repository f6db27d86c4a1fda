/*
 * Converts a drop-active response into a Result<ObuDropActiveInstructions> via boxModuleResult,
 * tagged "back", and sets it on dropActiveResult, the channel DropActiveErrorConsumer also uses
 * for failures.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.ObuDropActiveInstructions
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 释放指令返回信息成功回调
 *
 */
class DropActiveBackSuccessConsumer(
    private val viewModel: ObuDropActiveViewModel
) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The cast throws for anything other than a DataObjectModel.
        val dataObjectModel = t as DataObjectModel<*>

        val result = boxModuleResult<ObuDropActiveInstructions>(
            dataObjectModel,
            "back"
        )

        viewModel.dropActiveResult.value = Event(content = result)
    }
}
