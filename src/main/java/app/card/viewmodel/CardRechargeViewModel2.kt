/*
 * Runs a five-step card recharge flow against the remote API: handshake, authorization,
 * confirmation, account recharge and recharge-result query, each started by its own method. Every
 * method builds the service call and passes it through CommonUtils.composeRequest with the same
 * PipelineTransformer of response mapping, error mapping, auth retry and logging, then subscribes.
 * On success, the response's module is posted into that step's LiveData. On a ServerCallbackError,
 * the error goes to the shared failure LiveData, tagged with the step number from the field
 * comments. The methods never call each other, so the screen must chain the steps from the
 * observed results and track progress through status.
 */
package app.card.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.CommonUtils
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.AccountRechargeBack
import com.app.library.remote.data.model.bean.AccountRechargeResultBack
import com.app.library.remote.data.model.bean.CardRechargeSuccessResponse
import com.app.library.remote.data.model.bean.CreditForLoad
import com.app.library.remote.data.model.bean.HandShake
import com.app.library.tools.components.utils.Event

/**
 * context must be a FragmentActivity, because every request casts it to one for RetryOnAuthError;
 * any other Context throws ClassCastException as soon as a request method is called.
 */
class CardRechargeViewModel2(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {

    private val tag = "CardRechargeViewModel"


    // 步骤状态，初始为 1
    private val _status = MutableLiveData<Int>(1)
    /**
     * Same object as statusLive, exposed mutable and as a plain Java field so outside code can
     * move the step; nothing in this class writes it after the initial 1.
     */
    @JvmField val status: MutableLiveData<Int> = _status
    val statusLive: LiveData<Int> = _status

    // 错误
    private val _failure = MutableLiveData<Event<BaseModel>>()
    /**
     * Shared by all five steps; the third BaseModel argument says which step failed, for example 2
     * after authorizeTransfer.
     */
    val failures: LiveData<Event<BaseModel>> = _failure

    // 1 握手
    private val _handShake = MutableLiveData<Event<HandShake>>()
    val handShakes: LiveData<Event<HandShake>> = _handShake

    // 2 圈存授权
    private val _creditForLoad = MutableLiveData<Event<CreditForLoad>>()
    val creditForLoads: LiveData<Event<CreditForLoad>> = _creditForLoad

    // 3 圈存结果
    private val _cardRechargeResult = MutableLiveData<Event<CardRechargeSuccessResponse>>()
    val cardRechargeResults: LiveData<Event<CardRechargeSuccessResponse>> = _cardRechargeResult

    // 4 充值返回
    private val _accountRecharge = MutableLiveData<Event<AccountRechargeBack>>()
    val accountRecharges: LiveData<Event<AccountRechargeBack>> = _accountRecharge

    // 5 充值结果查询
    private val _accountRechargeResult = MutableLiveData<Event<AccountRechargeResultBack>>()
    val accountRechargeResults: LiveData<Event<AccountRechargeResultBack>> = _accountRechargeResult


    // 判断状态为1
    val isStatusOne: Boolean
        get() = _status.value == 1

    // 判断状态为2
    val isStatusTwo: Boolean
        get() = _status.value == 2

    // 提交
    fun rechargeAccount(cardNo: String, money: Int, payOrg: Int) {
        // money and payOrg go to the service as plain Ints with no range check here, so zero or
        // negative amounts reach the server unchanged.
        val dis = CommonUtils.composeRequest(
            ApiStrategy.getInstance()
                .provideApiService(context)
                .accountRecharge(
                    ApiConstants.moduleName,
                    cardNo,
                    money,
                    payOrg
                ),
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError(context as FragmentActivity),
                GlobalErrorLogger
            ),
            "ApiStrategy.getInstance(\u2026      )\n                )",
            remoteRepository,
            context
        )
            .subscribe({ result ->
                with(result as DataObjectModel<AccountRechargeBack>) {
                    // The type argument of the cast is not checked at runtime, so only a result
                    // that is not a DataObjectModel fails here; setValue also requires this
                    // callback to run on the main thread.
                    _accountRecharge.value = Event(this.module)
                }
            }, { throwable ->
                CommonUtils.logError(throwable, CommonUtils.newBuilder("\u5f02\u5e38\u4fe1\u606f:"), tag)
                // Only server callback errors reach the UI; any other error is logged above and
                // then dropped, so observers get no failure event for it.
                if (throwable is ApiError.ServerCallbackError) {
                    // Tag 4 matches the recharge step in the field comments.
                    _failure.value = Event(BaseModel(throwable.status, throwable.message, 4))
                }
            })

        // Hands the Disposable to the base view model; without it this class would keep no handle
        // to cancel the request.
        addDisposable(dis)
    }

    // 查询充值
    fun queryAccountRecharge(orderNo: String) {
        // Looks up a recharge outcome by order number alone; it does not depend on rechargeAccount
        // having run in this instance.
        val dis = CommonUtils.composeRequest(
            ApiStrategy.getInstance()
                .provideApiService(context)
                .queryAccountRechargeResult(orderNo),
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError(context as FragmentActivity),
                GlobalErrorLogger
            ),
            "ApiStrategy.getInstance(\u2026      )\n                )",
            remoteRepository,
            context
        )
            .subscribe({ result ->
                with(result as DataObjectModel<AccountRechargeResultBack>) {
                    _accountRechargeResult.value = Event(this.module)
                }
            }, { throwable ->
                CommonUtils.logError(throwable, CommonUtils.newBuilder("\u5f02\u5e38\u4fe1\u606f:"), tag)
                if (throwable is ApiError.ServerCallbackError) {
                    // Tag 5 marks the query step.
                    _failure.value = Event(BaseModel(throwable.status, throwable.message, 5))
                }
            })

        addDisposable(dis)
    }

    // 握手
    fun handShakeTransfer(deviceNo: String, deviceType: Int, chipType: Int, algorithmId: String, random1: String, signData: String) {
        // The HandShake result is only published on handShakes; nothing here passes it on to
        // authorizeTransfer, so the caller must supply the later arguments.
        val dis = CommonUtils.composeRequest(
            ApiStrategy.getInstance()
                .provideApiService(context)
                .transferHandShake(deviceNo, deviceType, chipType, algorithmId, random1, signData),
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError(context as FragmentActivity),
                GlobalErrorLogger
            ),
            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
            remoteRepository,
            context
        )
            .subscribe({ result ->
                with(result as DataObjectModel<HandShake>) {
                    _handShake.value = Event(this.module)
                }
            }, { throwable ->
                CommonUtils.logError(throwable, CommonUtils.newBuilder("\u5f02\u5e38\u4fe1\u606f:"), tag)
                if (throwable is ApiError.ServerCallbackError) {
                    // Tag 1 marks the handshake step.
                    _failure.value = Event(BaseModel(throwable.status, throwable.message, 1))
                }
            })

        addDisposable(dis)
    }

    // 圈存授权
    fun authorizeTransfer(
        listNo: String,
        cardNo: String,
        amount: Int,
        instructions: String,
        deviceNo: String,
        deviceType: Int,
        sessionId: String,
        rechargeWay: String,
        refundMoney: String?,
        transferType: String?,
        cardVersion: String
    ) {
        // All eleven arguments go to transferAuth in declaration order; refundMoney and
        // transferType may be null and are passed on as null.
        val dis = CommonUtils.composeRequest(
            ApiStrategy.getInstance().provideApiService(context)
                .transferAuth(
                    listNo,
                    cardNo,
                    amount,
                    instructions,
                    deviceNo,
                    deviceType,
                    sessionId,
                    rechargeWay,
                    refundMoney,
                    transferType,
                    cardVersion
                ),
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError(context as FragmentActivity),
                GlobalErrorLogger
            ),
            "ApiStrategy.getInstance(\u2026      )\n                )",
            remoteRepository,
            context
        )
            .subscribe({ result ->
                with(result as DataObjectModel<CreditForLoad>) {
                    // Publishes the authorization result; confirmTransfer takes sessionId and
                    // reqMac as parameters, and nothing in this class derives them from this
                    // value.
                    _creditForLoad.value = Event(this.module)
                }
            }, { throwable ->
                CommonUtils.logError(throwable, CommonUtils.newBuilder("\u5f02\u5e38\u4fe1\u606f:"), tag)
                if (throwable is ApiError.ServerCallbackError) {
                    // Tag 2 marks the authorization step.
                    _failure.value = Event(BaseModel(throwable.status, throwable.message, 2))
                }
            })

        addDisposable(dis)
    }

    // 圈存确认
    fun confirmTransfer(cardNo: String, instructions: String, listNo: String, sessionId: String, reqMac: String, rechargeWay: String, cardVersion: String) {
        // Takes cardNo, listNo, sessionId, rechargeWay and cardVersion as authorizeTransfer does,
        // plus reqMac, and the caller supplies all of them.
        val dis = CommonUtils.composeRequest(
            ApiStrategy.getInstance()
                .provideApiService(context)
                .transferConfirm(cardNo, instructions, listNo, sessionId, reqMac, rechargeWay, cardVersion),
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError(context as FragmentActivity),
                GlobalErrorLogger
            ),
            "ApiStrategy.getInstance(\u2026      )\n                )",
            remoteRepository,
            context
        )
            .subscribe({ result ->
                with(result as DataObjectModel<CardRechargeSuccessResponse>) {
                    // A confirmed load is posted as CardRechargeSuccessResponse on
                    // cardRechargeResults.
                    _cardRechargeResult.value = Event(this.module)
                }
            }, { throwable ->
                CommonUtils.logError(throwable, CommonUtils.newBuilder("\u5f02\u5e38\u4fe1\u606f:"), tag)
                if (throwable is ApiError.ServerCallbackError) {
                    // Tag 3 marks the confirmation step.
                    _failure.value = Event(BaseModel(throwable.status, throwable.message, 3))
                }
            })

        addDisposable(dis)
    }

}
