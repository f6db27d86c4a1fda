/*
 * RxJava success callback that copies code and msg from the BaseModel response into a new
 * BaseModel. It posts that copy as a one-shot Event to resultEvent.
 */
package app.obu.connect

import com.app.library.remote.data.model.BaseModel
import com.app.library.tools.components.utils.Event

// 登录成功回调
class LoginResultConsumer<T>(val viewModel: AccountCertifyViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.run { t as BaseModel }
            .also {
                viewModel.resultEvent.value = Event(BaseModel(it.code, it.msg))
            }
    }
}
