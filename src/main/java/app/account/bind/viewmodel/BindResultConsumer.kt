/*
 * Copies a successful BaseModel's code and msg into messageData, the same LiveData that
 * BindBaseModelErrorConsumer fills on server errors.
 */
package app.account.bind.viewmodel

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class BindResultConsumer(private val viewModel: SettingViewModel) :
    Consumer<Any> {
    override fun accept(t: Any) {
        val it = t as BaseModel
        viewModel.messageData.value = Event(
            BaseModel(it.code, it.msg)
        )
    }
}
