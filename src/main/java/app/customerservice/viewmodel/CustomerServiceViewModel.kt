/*
 * Holds the customer-service screen's state as LiveData pairs: a mutable field written by this
 * class or by an observer class, plus a read-only view for the UI. It also starts two network
 * calls. Each request is built from the API service and passed through a PipelineTransformer. It
 * then runs via applySchedulersWithLoading and is subscribed with one success observer and one
 * error observer, which write the outcome, wrapped in an Event, to a single result field.
 * changeInfo sends back the SMS code and versionNo obtained from fetchSmsCode's reply.
 */
package app.customerservice.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import androidx.fragment.app.FragmentActivity
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import io.reactivex.internal.functions.Functions
import com.app.features.webview.R
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.AccountInfo
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.bean.CertificatesType
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.app.library.tools.components.utils.Event

/**
 * Both request methods cast appContext to FragmentActivity, so the context passed in must be one
 * for them to run.
 */
class CustomerServiceViewModel internal constructor(
        val appContext: Context,
        val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    /**
     * Every error observer passes this to CommonUtils.logStackTraceBuilder, so their log output
     * carries this name.
     */
    val tag: String = "CustomerServiceViewModel"

    val plateNumberData = MutableLiveData<String>()
    val plateNumber = plateNumberData as LiveData<String>

    val idTypeSelectionData = MutableLiveData<Event<Int>>()
    val idTypeSelection = idTypeSelectionData as LiveData<Event<Int>> // dialog 选择完成的事件消息 int 返回选中的position
    private val idTypeData = MutableLiveData<Int?>() // 选中的 证件类型 position
    val idType = idTypeData as LiveData<Int?>

    init {
        // postValue queues the plate-number text from resources on the main thread, so observers
        // receive it on a later pass rather than during construction.
        plateNumberData.postValue(appContext.getString(R.string.etc_vehicle_plate))
    }

    /**
     * Writes only when the value differs, so idType observers are not notified again when the same
     * position is chosen twice; null is stored like any other value.
     */
    fun setIdType(value: Int?) {
        if (idTypeData.value != value) {
            idTypeData.value = value
        }
    }

    //卡列表
    val cardListData = MutableLiveData<Event<DataList<CardBindBean>>>()
    val cardList = cardListData as LiveData<Event<DataList<CardBindBean>>> // 卡列表 返回结果

    //证件类型列表
    val idTypeListData = MutableLiveData<Event<DataList<CertificatesType>>>()
    val idTypeList = idTypeListData as LiveData<Event<DataList<CertificatesType>>> // 证件类型列表返回结果

    //电子凭证信息提交
    val infoProofData = MutableLiveData<Event<BaseModel>>()
    val infoProof = infoProofData as LiveData<Event<BaseModel>> // 电子凭证信息提交

    // code result
    val stringResultData = MutableLiveData<Event<DataObjectModel<String>>>()
    /**
     * Written by DataObjectSuccessObserver and DataObjectErrorObserver.
     */
    val stringResult = stringResultData as LiveData<Event<DataObjectModel<String>>>

    /**
     * Written by BaseSuccessObserver and BaseErrorObserver.
     */
    val baseResultData = MutableLiveData<Event<BaseModel>>()
    val baseResult = baseResultData as LiveData<Event<BaseModel>>

    //机构代码列表
    val orgCodeListData = MutableLiveData<Event<DataList<OrgCodeInfo>>>()
    val orgCodeList = orgCodeListData as LiveData<Event<DataList<OrgCodeInfo>>> // 机构代码列表返回结果

    //证件类型列表
    val certificateTypesData = MutableLiveData<Event<DataList<CertificatesType>>>()
    /**
     * Written by the CertificateList observers, while idTypeListData, which has the same type, is
     * written by the IdTypeList observers.
     */
    val certificateTypes =
            certificateTypesData as LiveData<Event<DataList<CertificatesType>>> // 证件类型代码列表返回结果
    // 用户基本信息
    val accountInfoData = MutableLiveData<Event<DataObjectModel<AccountInfo>>>()
    val accountInfo =
            accountInfoData as LiveData<Event<DataObjectModel<AccountInfo>>> // 用户基本信息

    /**
     * Exposed only in mutable form, with no read-only counterpart; orgCodeRequest and
     * certificateRequest are set up alike.
     */
    val orgCodeRequest = MutableLiveData<Event<DataList<OrgCodeInfo>>>()

    val certificateRequest = MutableLiveData<Event<DataList<CertificatesType>>>()

    //code result
    val codeResultData = MutableLiveData<Event<DataObjectModel<String>>>()
    /**
     * Fed by the StringInfo observers, so it receives the outcome of fetchSmsCode.
     */
    val codeResult = codeResultData as LiveData<Event<DataObjectModel<String>>>


    //code result
    val modelResultData = MutableLiveData<Event<BaseModel>>()
    /**
     * Fed by the Model observers with the outcome of changeInfo.
     */
    val modelResult = modelResultData as LiveData<Event<BaseModel>>


    /**
     * Sends the SMS code for an agent-info change to tel (msg/agent/send); the reply, whose module is
     * the code's versionNo, goes to codeResult.
     */
    fun fetchSmsCode(tel: String) {
        // If appContext is not a FragmentActivity, the cast inside the compose call throws
        // ClassCastException before any subscription is made.
        val request = ApiStrategy.getInstance().provideApiService(appContext).getAccountCode(tel)
            .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(appContext as FragmentActivity), GlobalErrorLogger))
        // The four subscribe arguments are onNext, onError, onComplete and onSubscribe. Completion
        // and subscription do nothing, so only the two observers act, and the resulting Disposable
        // is handed to addDisposable.
        addDisposable(remoteRepository.applySchedulersWithLoading(appContext, request)
            .subscribe(StringInfoSuccessObserver<Any>(this), StringInfoErrorObserver<Any>(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    /**
     * Submits the changed agent info of the account userNo (user/modifyAgent) with the SMS code and its
     * versionNo; the result goes to modelResult.
     */
    fun changeInfo(orgCode: String, userNo: String, idType: Int, idNum: String, tel: String, department: String, name: String, code: String, versionNo: String) {
        // All nine parameters are forwarded unchanged and in the same order to setAccountInfo.
        // Nothing is checked here, so empty strings reach the request exactly as given.
        val request = ApiStrategy.getInstance().provideApiService(appContext)
            .setAccountInfo(orgCode, userNo, idType, idNum, tel, department, name, code, versionNo)
            .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(appContext as FragmentActivity), GlobalErrorLogger))
        // Uses the same subscription shape as fetchSmsCode, but results reach modelResultData
        // through the Model observers.
        addDisposable(remoteRepository.applySchedulersWithLoading(appContext, request)
            .subscribe(ModelSuccessObserver<Any>(this), ModelErrorObserver<Any>(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }
}
