/*
 * Handles a successful phone login. It stores the source user, token, phone and login flag in
 * MMKV, copies the token and source user into the process-wide CommonConstants, calls initXlog,
 * and reports the response code and message through thirdLoginResult.
 */
package app.account.login

import android.content.Context
import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.Login
import com.app.library.tools.components.utils.Event
import core.data.local.constants.CommonConstants
import app.preference.MmkvPreference
import io.reactivex.functions.Consumer

class LoginSuccessConsumer(viewModel: PhoneLoginViewModel, context: Context) : Consumer<Any> {
    val viewModel: PhoneLoginViewModel
    val context: Context
    @Throws(Exception::class)
    override fun accept(o: Any) {
        val `object`: DataObjectModel<Login> = o as DataObjectModel<Login>
        // The phone comes from the response module, not from the screen's input.
        val tel: String? = `object`.module.tel
        MmkvPreference.getInstance().store.putString("0", `object`.module.srcUser)
        MmkvPreference.getInstance().store.putString("access_token", `object`.module.token)
        MmkvPreference.getInstance().store.putString("account_tel", tel)
        MmkvPreference.getInstance().store.putBoolean("is_login", true)
        CommonConstants.TOKEN = `object`.module.token
        CommonConstants.SRCUSER = `object`.module.srcUser

        CommonUtils.initXlog(context, false)
        // The result is posted only after storage and CommonConstants are set, so an observer
        // reacting to it can already read the token.
        viewModel.thirdLoginResult.setValue(Event(BaseModel(`object`.code, `object`.msg)))
    }

    init {
        this.viewModel = viewModel
        this.context = context
    }
}
