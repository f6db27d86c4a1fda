/*
 * Runs third-party login. thirdPartyLogin sends the code and type with CommonConstants.UUIQUEID
 * through the API service and passes the response through a PipelineTransformer. On success it
 * either reports PHONE_NOT_BIND or saves the session the way the success consumers do. The UI sees
 * outcomes only as one-shot Events in loginResult, and the subscription is handed to
 * addDisposable.
 */
package app.account.login

import android.content.Context
import android.os.IBinder
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.bluetooth.protocol.ApiError
import app.selectcard.AliUrlViewModel
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.Login
import com.app.library.tools.components.utils.Event
import core.data.local.constants.CommonConstants
import app.preference.MmkvPreference
import app.remote.request.PipelineTransformer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import support.log.LogUtils

class ThirdPartyLoginViewModel(val context: Context, val remoteRepository: ApiRepository) : ToolbarViewModel() {

    /**
     * Log tag for stack traces here and in ThirdPartyLoginErrorConsumer.
     */
    val tag = "AccountLoginViewModel"

    val loading = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loading
    val loginResult = MutableLiveData<Event<BaseModel>>()
    val loginResultLiveData: LiveData<Event<BaseModel>> = loginResult
    /**
     * Shares the inherited disposables and gets the application context rather than context
     * itself.
     */
    val thirdLoginHelper: AliUrlViewModel = AliUrlViewModel(context.applicationContext, disposables)
    /**
     * Hides the soft keyboard for windowToken only when the input method manager reports itself
     * active; runs inside viewModelScope.
     */
    fun hideKeyboard(mInputMethodManager: InputMethodManager?, windowToken: IBinder?) {
        viewModelScope.launch {
            if (mInputMethodManager?.isActive!!) {
                mInputMethodManager!!.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    fun thirdPartyLogin(code: String, type: Int) {
        val stringResult: Observable<DataObjectModel<Login>> = ApiStrategy.getInstance().provideApiService(context)
            .thirdAccountlogin(CommonConstants.UUIQUEID, code, type)
        // RetryOnAuthError needs context to be a FragmentActivity, so this view model must be
        // built with an activity context or the cast throws.
        val subscribe: Disposable = stringResult
            .compose(
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                )
            )
            .subscribe(Consumer{ `object`: DataObjectModel<Login> ->
                val tel: String? = `object`.module.tel
                // A null or empty tel stores nothing and only reports PHONE_NOT_BIND; the token is
                // not saved in that case.
                if (TextUtils.isEmpty(tel)) {
                    loginResult.setValue(Event(BaseModel("PHONE_NOT_BIND", "未绑定手机")))
                } else {
                    MmkvPreference.getInstance().store.putString("0", `object`.module.srcUser)
                    MmkvPreference.getInstance().store.putString("access_token", `object`.module.token)
                    MmkvPreference.getInstance().store.putString("account_tel", tel)
                    MmkvPreference.getInstance().store.putBoolean("is_login", true)
                    CommonConstants.TOKEN = `object`.module.token
                    CommonConstants.SRCUSER = `object`.module.srcUser
                    CommonUtils.initXlog(context, false)
                    // Posted after storage, so observers can already read the saved token.
                    loginResult.setValue(Event(BaseModel(`object`.code, `object`.msg)))
                }
            }, Consumer<Throwable> { throwable ->
                LogUtils.logStackTraceBuilder(throwable,
                    StringBuilder().append("异常信息:"),
                    tag)
                // Other throwables are only logged and leave loginResult unchanged.
                if (throwable is ApiError) {
                    loginResult.setValue(Event(BaseModel(throwable.status, throwable.msg)))
                }
            })
        addDisposable(subscribe)
    }
}
