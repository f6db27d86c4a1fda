/*
 * Holds the card-binding screen's result streams and the repository requests that fill them. Each
 * request subscribes to an ApiRepository call and wraps the payload in an Event for its own
 * MutableLiveData. On failure it logs the throwable, and for server callback errors it writes a
 * BaseModel into one shared error stream whose third value differs per call site. Views read the
 * *Live getters, while the internal getters let this package's consumer classes write to the same
 * fields.
 */
package app.bindcard.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.preference.MmkvPreference
import app.util.postDataListEvent
import app.util.printStackTraceBuilder
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.bean.CardPhoneResult
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.app.library.tools.components.utils.Event

class BindCardReadCardViewModel(
    internal var context: Context,
    internal val remoteRepository: ApiRepository
) : ToolbarViewModel() {

    internal val tag = "BindCardReadCardViewModel"

    /**
     * 网络请求错误
     */
    private val _errorResult = MutableLiveData<Event<BaseModel>>()
    val errorResultLive: LiveData<Event<BaseModel>> get() = _errorResult
    /**
     * Writable handle used by BindCardErrorConsumer and BindResultErrorConsumer; every error path,
     * here and in those consumers, publishes into this one stream.
     */
    internal val errorResult get() = _errorResult

    /**
     * Only written from outside this class, by OrgCodeListConsumer through orgCodeListResult.
     */
    private val _orgCodeListResult = MutableLiveData<Event<DataList<CardBindBean>>>()
    val orgCodeListResultLive: LiveData<Event<DataList<CardBindBean>>> get() = _orgCodeListResult
    internal val orgCodeListResult get() = _orgCodeListResult

    // 机构编号
    private val _orgCodeList = MutableLiveData<Event<DataList<OrgCodeInfo>>>()
    val orgCodeListLive: LiveData<Event<DataList<OrgCodeInfo>>> get() = _orgCodeList
    internal val orgCodeList get() = _orgCodeList

    // 根据卡查询绑定手机号码
    private val _cardNoResult = MutableLiveData<Event<String>>()
    val cardNoResultLive: LiveData<Event<String>> get() = _cardNoResult
    internal val cardNoResult get() = _cardNoResult

    // 根据手机号查询绑定卡号
    private val _telPhoneResult = MutableLiveData<Event<String>>()
    val telPhoneResultLive: LiveData<Event<String>> get() = _telPhoneResult
    internal val telPhoneResult get() = _telPhoneResult

    /**
     * Only written by CardPhoneResultConsumer through cardPhoneResult; no method here sets it.
     */
    private val _cardPhoneResult = MutableLiveData<Event<CardPhoneResult>>()
    val cardPhoneResultLive: LiveData<Event<CardPhoneResult>> get() = _cardPhoneResult
    internal val cardPhoneResult get() = _cardPhoneResult

    private val _bindResult = MutableLiveData<Event<BaseModel>>()
    val bindResultLive: LiveData<Event<BaseModel>> get() = _bindResult
    internal val bindResult get() = _bindResult

    /**
     * 根据卡查询绑定手机号码
     */
    fun queryCardNo(cardNo: String) {
        val networkTel = remoteRepository.queryTel(context, cardNo)
            .subscribe(
                { t ->
                    _cardNoResult.value = Event(t.module)
                },
                { t ->
                    tag.printStackTraceBuilder(t, "异常信息:")
                    // Third value 2 marks a failed card lookup; other throwables are logged but
                    // leave every LiveData untouched.
                    if (t is ApiError.ServerCallbackError) {
                        _errorResult.value = Event(BaseModel(t.status, t.message, 2))
                    }
                }
            )
        addDisposable(networkTel)
    }

    /**
     * 根据手机号查询绑定卡号
     */
    fun queryTelPhone(telPhone: String) {
        // Calls the repository's getVerifyCode with the phone number and publishes the returned
        // module string as the phone-lookup result.
        val networkTel = remoteRepository.getVerifyCode(context, telPhone)
            .subscribe({ t ->
                _telPhoneResult.value = Event(t.module)
            }, { t ->
                tag.printStackTraceBuilder(t, "异常信息:")
                if (t is ApiError.ServerCallbackError) {
                    _errorResult.value = Event(BaseModel(t.status, t.message, 3))
                } else {
                    // Unlike the other requests, non-server failures here still emit an error
                    // event, with empty status and message and third value 7.
                    _errorResult.value = Event(BaseModel("", "", 7))
                }
            })
        addDisposable(networkTel)
    }

    /**
     * 查询机构编号
     */
    fun loadOrgCodes() {
        // Success goes through postDataListEvent rather than a direct value assignment; server
        // errors use third value 5.
        val networkTel = remoteRepository.getCardOrgCode(context)
            .subscribe({ t ->
                _orgCodeList.postDataListEvent(t)
            }, { t ->
                tag.printStackTraceBuilder(t, "异常信息:")
                if (t is ApiError.ServerCallbackError) {
                    _errorResult.value = Event(BaseModel(t.status, t.message, 5))
                }
            })
        addDisposable(networkTel)
    }

    /**
     * 绑定卡操作
     */
    fun bindCard(
        telPhone: String,
        securityCode: String,
        versionNo: String,
        cardNo: String
    ) {
        // The source user is the MMKV string stored under key "0", falling back to an empty string
        // when nothing is stored.
        val srcUser = MmkvPreference.getInstance().mmkv.decodeString("0", "")
        val networkBindCard =
            remoteRepository.bindCard(
                context,
                srcUser,
                telPhone,
                securityCode,
                versionNo,
                cardNo
            ).subscribe({ t ->
                _bindResult.value = Event(t)
            }, { t ->
                tag.printStackTraceBuilder(t, "异常信息:")
                // Server errors from binding use third value 4; on success the whole BaseModel
                // response is emitted, not just a module.
                if (t is ApiError.ServerCallbackError) {
                    _errorResult.value = Event(BaseModel(t.status, t.message, 4))
                }
            })
        addDisposable(networkBindCard)
    }
}
