/*
 * Success handler for ObuCodeViewModel. It posts a Unit success to codeSubmitResult, then stores
 * the model's module value, read with getModule, as idCard.
 */
package app.obu.connect

import app.util.CommonUtils.getModule
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event

class ResultModuleConsumerB<T>(val viewModel: ObuCodeViewModel) : io.reactivex.functions.Consumer<T> {

    @Throws(Exception::class)
    override fun accept(t: T) {
        val model = t as DataObjectModel<*>
        // This is posted before idCard is assigned, so an observer running synchronously still
        // sees the previous idCard.
        viewModel.codeSubmitResult.value = Event(kotlin.runCatching { })
        // 获取指定字段
        viewModel.idCard = getModule(model, "result", "result.module") as String
    }
}
