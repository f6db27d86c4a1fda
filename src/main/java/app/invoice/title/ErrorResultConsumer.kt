/*
 * It logs the throwable and sets errorResult to a failure Event holding it; value is used, so
 * accept must run on the main thread.
 */
package app.invoice.title

import android.util.Log
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class ErrorResultConsumer(private val viewModel: ComplaintConstants) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
        viewModel.run {
            mutableErrorResult.value = Event(Result.failure(e))
        }
    }
}
