/*
 * Holds the LiveData streams that a connect-and-activate screen observes. The consumer classes in
 * this package write the public MutableLiveData fields, and observers read them through the
 * matching read-only getters. Setting value on a MutableLiveData requires the main thread, so
 * every stream that feeds these fields must deliver there. registerCard is the one request made
 * directly here: it builds an API call, wraps it in a response-mapping, error-mapping, auth-retry
 * and logging pipeline, posts an Event-wrapped Result to registerStringLive, and hands the
 * subscription to addDisposable.
 */
package app.obu.connect

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import app.util.CommonUtils.applyContextFirst
import app.util.CommonUtils.failureResultWithCause
import app.util.CommonUtils.logStackTraceBuilder
import app.util.newBuilderWith
import app.util.CommonUtils.provideApiService2
import com.app.library.remote.data.model.bean.CardIssueBean
import com.app.library.remote.data.model.bean.ObuWriteInfo
import com.app.library.tools.components.utils.Event

class ObuIssuedConnectViewModel2 : ToolbarViewModel {

    var step: Int

    /**
     * This is the only constructor, so every creator must supply a step value.
     */
    constructor(step: Int) : super() {
        this.step = step
    }

    /**
     * The error consumers taking this view model pass this same tag to logStackTraceBuilder, as
     * registerCard does, so all their failures log under one tag.
     */
    val logTag = "ObuIssuedConnectAndActiveViewModel"

    val stringLive = MutableLiveData<Event<Result<String>>>()

    /**
     * Each Live field below is written from outside by the consumers, while its getter exposes it
     * as read-only LiveData to observers.
     */
    val writeInfoLive = MutableLiveData<Event<Result<ObuWriteInfo>>>()
    val writeInfo: LiveData<Event<Result<ObuWriteInfo>>>
        get() = writeInfoLive

    val activeInfoLive = MutableLiveData<Event<Result<ObuWriteInfo>>>()
    val activeInfo: LiveData<Event<Result<ObuWriteInfo>>>
        get() = activeInfoLive

    val issueStringLive = MutableLiveData<Event<Result<String>>>()
    val issueString: LiveData<Event<Result<String>>>
        get() = issueStringLive

    val cancelInfoLive = MutableLiveData<Event<Result<ObuWriteInfo>>>()
    val cancelInfo: LiveData<Event<Result<ObuWriteInfo>>>
        get() = cancelInfoLive

    val verifyInfoLive = MutableLiveData<Event<Result<ObuWriteInfo>>>()
    val verifyInfo: LiveData<Event<Result<ObuWriteInfo>>>
        get() = verifyInfoLive

    val queryStringLive = MutableLiveData<Event<Result<String>>>()
    val queryString: LiveData<Event<Result<String>>>
        get() = queryStringLive

    val cardIssueLive = MutableLiveData<Event<Result<CardIssueBean>>>()
    val cardIssue: LiveData<Event<Result<CardIssueBean>>>
        get() = cardIssueLive

    val doneLive = MutableLiveData<Event<Unit>>()
    val done: LiveData<Event<Unit>>
        get() = doneLive

    val registerStringLive = MutableLiveData<Event<Result<String>>>()
    val registerString: LiveData<Event<Result<String>>>
        get() = registerStringLive

    /**
     * 以类型 "102" 登记扩展订单，结果通过 registerStringLive 发出
     */
    fun registerCard(
        context: Context,
        cardType: Int?,
        protocolType: Int?,
        startVersion: Int?,
        cardId: String?,
        issueChannel: String?,
        listNo: String?,
        contractSerialNo: String?,
        applyAccount: String?,
        repairType: Int?,
        certificate: String?,
        issuerIdentification: String?,
        version: Int?
    ) {
        // The singleton is fetched on each call and passed to applyContextFirst together with the
        // pipeline.
        val repository = ApiRepository.getInstance()
        // The context must be a FragmentActivity: the cast for RetryOnAuthError throws
        // ClassCastException before anything is subscribed.
        val disposable = applyContextFirst(
            provideApiService2(context, "context", context).registerExpandOrder(
                "102",
                cardType, protocolType, startVersion,
                cardId, issueChannel, listNo, contractSerialNo, applyAccount,
                repairType, certificate, issuerIdentification, version
            ),
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError(context as FragmentActivity),
                GlobalErrorLogger
            ),
            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
            repository,
            context
        ).subscribe({
            // The response body is ignored, so observers only get a success holding an empty
            // string. The completion and subscribe handlers are no-ops, so a stream that completes
            // without emitting posts nothing.
            registerStringLive.value = Event(Result.success(""))
        }, {
            // The error is logged under logTag first, then posted, so observers receive the
            // throwable inside the Result.
            logStackTraceBuilder(it, newBuilderWith("\u5f02\u5e38\u4fe1\u606f:"), logTag)
            registerStringLive.value = Event(failureResultWithCause(it, "error", it))
        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        // The subscription is handed to the base class's addDisposable; no other reference to it
        // is kept.
        addDisposable(disposable)
    }
}
