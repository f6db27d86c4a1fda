/*
 * Fetches one invoice, either by trade order id or by apply id, and sends an invoice by email.
 * Each outcome is reported as an Event on LiveData. Both detail loaders write to the same
 * invoiceResult, so an observer sees whichever response arrives last and cannot tell which call
 * produced it. Every callback sets values with setValue, so the result from applyContextSecond
 * must be delivered on the main thread. Each Context passed in must be a FragmentActivity because
 * of the cast for RetryOnAuthError.
 */
package app.invoice.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.base.ui.ActivityStackViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.bluetooth.protocol.ApiError.ServerCallbackError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.invoice.title.ComplaintConstants
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.tools.components.utils.Event

/**
 * 发票 viewmodel
 */
class InvoiceViewModel(application: Application) : ActivityStackViewModel(application) {
    /** 发票 */
    private val invoiceResult = MutableLiveData<Event<Result<InvoiceOrder>>>()
    val invoiceResultLive: LiveData<Event<Result<InvoiceOrder>>> = invoiceResult

    /**
     * On success the response's module is published as Result.success. A ServerCallbackError
     * publishes a failure, and any other error is only logged.
     */
    fun loadTradeInvoice(contextActivity: Context, tradeOrderId: String?) {
        val apiRepository = ApiRepository.getInstance()
        disposables.add(
            apiRepository.applyContextSecond(
                ApiStrategy.getInstance().provideApiService(contextActivity).getTradeInvoiceDetail(tradeOrderId),
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(contextActivity as FragmentActivity),
                    GlobalErrorLogger
                ),
                contextActivity
            )
                .subscribe({ baseModel ->
                    val invoiceResultEvent = Event(Result.success<InvoiceOrder>(baseModel.module))
                    this.invoiceResult.value = invoiceResultEvent
                }, { e ->
                    Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
                    when (e) {
                        is ServerCallbackError -> {//业务报错
                            // The failure wraps only the message in a new RuntimeException, so
                            // observers lose the original exception type.
                            invoiceResult.value = Event(Result.failure(RuntimeException(e.message)))
                        }
                    }
                })

        )
    }
    /**
     * Follows the same flow as loadTradeInvoice but is keyed by the apply id. Its result lands on
     * the same invoiceResult.
     */
    fun loadInvoiceByApply (contextActivity: Context, applyIdStr: String?) {
        val apiRepository = ApiRepository.getInstance()
        disposables.add(
                apiRepository.applyContextSecond(
                        ApiStrategy.getInstance().provideApiService(contextActivity).getInvoiceDetailByApply(applyIdStr),
                        PipelineTransformer(
                                ResponseMapper,
                                ErrorMapper,
                                RetryOnAuthError(contextActivity as FragmentActivity),
                                GlobalErrorLogger
                        ),
                        contextActivity
                )
                        .subscribe({ baseModel ->
                            val invoiceResultEvent = Event(Result.success<InvoiceOrder>(baseModel.module))
                            this.invoiceResult.value = invoiceResultEvent
                        }, { e ->
                            Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
                            when (e) {
                                is ServerCallbackError -> {//业务报错
                                    invoiceResult.value = Event(Result.failure(RuntimeException(e.message)))
                                }
                            }
                        })

        )
    }

    /**
     * One-off text for the user. It carries either a fixed success message or the server's msg
     * after a business error.
     */
    private val emailEvent = MutableLiveData<Event<String>>()
    val emailEventLive: LiveData<Event<String>> = emailEvent

    /** 发票邮件发送结果 */
    private val sendResult = MutableLiveData<Event<Result<String>>>()
    val sendResultLive: LiveData<Event<Result<String>>> = sendResult

    /**
     * On success this sets both sendResult and emailEvent. On failure every error reaches
     * sendResult, while emailEvent is set only for ServerCallbackError.
     */
    fun sendInvoiceEmail(contextActivity: Context, emailStr: String, id : String?) {
        val apiRepository = ApiRepository.getInstance()
        disposables.add(
                apiRepository.applyContextSecond(
                        ApiStrategy.getInstance().provideApiService(contextActivity).applyReSendEmailNew(emailStr,id),
                        PipelineTransformer(
                                ResponseMapper,
                                ErrorMapper,
                                RetryOnAuthError(contextActivity as FragmentActivity),
                                GlobalErrorLogger
                        ),
                        contextActivity
                )
                        .subscribe({ baseModel ->
                            this@InvoiceViewModel.sendResult.value = Event(Result.success(""))
                            emailEvent.value = Event("发送成功")
                        }, { e ->
                            Log.e(ComplaintConstants.TAG, "异常信息:" + e.message)
                            // Unlike the invoice loaders, this passes on the original throwable
                            // unchanged, for every error type.
                            sendResult.value = Event(Result.failure(e))
                            when (e) {
                                is ServerCallbackError -> {//业务报错
                                    // Reads the error's msg field, whereas the loaders above read
                                    // message.
                                    emailEvent.value = Event(e.msg)
                                }
                            }
                        })

        )
    }
}
