/*
 * Handles a third-party login when the caller already knows the phone number. It stores the source
 * user, token, given tel and login flag in MMKV, copies the token and source user into
 * CommonConstants, calls initXlog with the view model's context, then reports the code and message
 * through loginResult.
 */
package app.account.login

import app.util.CommonUtils
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.Login
import com.app.library.tools.components.utils.Event
import core.data.local.constants.CommonConstants
import app.preference.MmkvPreference
import io.reactivex.functions.Consumer

class ThirdPartyLoginSuccessConsumer(viewModel: ThirdPartyLoginViewModel, tel: String) : Consumer<Any> {
    val viewModel: ThirdPartyLoginViewModel
    val tel: String
    @Throws(Exception::class)
    override fun accept(`object`: Any) {
        val dataObjectModel: DataObjectModel<Login> = `object` as DataObjectModel<Login>
        MmkvPreference.getInstance().store.putString("0", dataObjectModel.module.srcUser)
        MmkvPreference.getInstance().store.putString("access_token", dataObjectModel.module.token)
        // Stores the tel passed in at construction, not module.tel from the response, unlike
        // LoginSuccessConsumer.
        MmkvPreference.getInstance().store.putString("account_tel", tel)
        MmkvPreference.getInstance().store.putBoolean("is_login", true)
        CommonConstants.TOKEN = dataObjectModel.module.token
        CommonConstants.SRCUSER = dataObjectModel.module.srcUser
        CommonUtils.initXlog(viewModel.context, false)
        viewModel.loginResult.setValue(Event(BaseModel(dataObjectModel.code, dataObjectModel.msg)))
    }

    init {
        this.viewModel = viewModel
        this.tel = tel
    }
}
