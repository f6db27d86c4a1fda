/*
 * Copies a successful BaseModel's code and msg into a new BaseModel event on settingResultData;
 * any other result type fails the cast with ClassCastException.
 */
package app.account.bind.viewmodel

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class SettingSuccessConsumer(private val viewModel: SettingViewModel2) : Consumer<Any> {
    override fun accept(result: Any) {
        result as BaseModel
        viewModel.settingResultData.value = Event(BaseModel(result.code, result.msg))
    }
}
