/*
 * Rx error consumer that casts its item to Throwable, logs it and sets a failed Result on
 * resultEvent; setValue needs the main thread.
 */
package app.invoice.order

import android.util.Log
import app.invoice.title.ComplaintConstants
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class PayErrorConsumer<T>(private val viewModel: MobilePayListViewModel) :Consumer<T> {
    override fun accept(t: T) {
        val exception = t as Throwable
        Log.e(ComplaintConstants.TAG, "异常信息:" + exception.message)
        viewModel.resultEvent.value = Event(Result.failure(exception))
    }
}
