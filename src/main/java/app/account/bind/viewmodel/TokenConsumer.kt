/*
 * Stores the response module as ApplyViewModel's smsCode and posts the whole response as a success
 * to applyResultData; the cast is unchecked.
 */
package app.account.bind.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class TokenConsumer(private val task: ApplyViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val it = t as DataObjectModel<String>
        task.smsCode = it.module as String?
        task.applyResultData.postValue(Event(Result.success(it)))
    }
}
