/*
 * Posts a successful reply to replyResultData, then clears the smsCode that TokenConsumer stored.
 */
package app.account.bind.viewmodel

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class CoroutineResultConsumer(private val task: ApplyViewModel) :
    Consumer<Any> {
    override fun accept(t: Any) {
        val it = t as BaseModel
        task.replyResultData.postValue(Event(Result.success(it)))
        task.smsCode = null
    }
}
