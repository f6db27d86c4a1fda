/*
 * Handles a reactive error by casting the item to Throwable, logging its message under the view
 * model's tag, and posting a failure Event to mutableCardBinds, the same value the success
 * consumer updates.
 */
package app.ble.viewmodel

import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val viewModel: RefundViewModel) : Consumer<T> {
    override fun accept(it: T) {
        val t = it as Throwable
        LogUtil.e(viewModel.tag, "" + t.message)
        viewModel.mutableCardBinds.value = Event(Result.failure(t))
    }
}
