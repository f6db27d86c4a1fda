/*
 * Copies a BaseModel's code and msg into SettingViewModel's toastData, which UnbindErrorConsumer
 * also fills on server errors.
 */
package app.account.bind.viewmodel

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

internal class BindStatusConsumer(private val viewModel: SettingViewModel) :
    Consumer<Any> {
    override fun accept(t: Any) {
        val it = t as BaseModel
        viewModel.toastData.value = Event(
            BaseModel(it.code, it.msg)
        )
    }
}
