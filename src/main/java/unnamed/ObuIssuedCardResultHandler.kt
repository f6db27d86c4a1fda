/*
 * Runs after each OBU write step on ObuIssuedCardObuActiveFragment, chosen by type. Types 0 and 2
 * log and move the BLE view model on through nextAfterVehicleInfo or nextAfterFile16. Types 1 and
 * 3 log and then report the issued OBU or card to the server. The reporting branches need the
 * fragment arguments ListNo and IssueChannel, plus device data already held by obuBleViewModel
 * (systemInfo or cardInfo). Server results go to consumers bound to issueViewModel, which also
 * receives the subscription's Disposable; any other type throws NullPointerException.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.obu.connect.ErrorResultConsumer
import app.obu.connect.IssueStringErrorConsumer
import app.obu.connect.IssueStringSuccessConsumer
import app.obu.connect.TokenResultConsumer
import app.remote.request.PipelineTransformer
import com.app.features.obu.active.ObuIssuedCardObuActiveFragment
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.log.LogUtil
import io.reactivex.internal.functions.Functions

// Shared write-result callback for ObuIssuedCardObuActiveFragment; [type] selects which write finished.
class ObuIssuedCardResultHandler(val type: Int, val target: Any) : (Boolean) -> Unit {

    /**
     * The cast throws ClassCastException when target is not an ObuIssuedCardObuActiveFragment.
     */
    override fun invoke(result: Boolean) {
        val selector = type
        val fragment = target as ObuIssuedCardObuActiveFragment
        when (selector) {
            0 -> {
                LogUtil.i(fragment.logTag, "写入车辆信息成功")
                val bleViewModel = fragment.obuBleViewModel
                // After the vehicle-info write, choosing the next step is left to the BLE view
                // model.
                bleViewModel.nextAfterVehicleInfo()
            }
            1 -> {
                LogUtil.i(fragment.logTag, "写入系统信息成功")
                val arguments = fragment.arguments
                // Each null check below falls through without a message. A missing ListNo,
                // IssueChannel or systemInfo means no submit and no error shown.
                if (arguments != null) {
                    val listNo = arguments.getString("ListNo")
                    if (listNo != null) {
                        val channelArguments = fragment.arguments
                        if (channelArguments != null) {
                            val issueChannel = channelArguments.getString("IssueChannel")
                            if (issueChannel != null) {
                                val bleViewModel = fragment.obuBleViewModel
                                val systemInfo = bleViewModel.systemInfo
                                if (systemInfo != null) {
                                    val serialNumber = systemInfo.contractSerialNo
                                    val versionHex = systemInfo.industryDefine
                                    // industryDefine is parsed as hexadecimal, so "1A" gives 26. A
                                    // null or non-hex string throws NumberFormatException before
                                    // any request is built.
                                    val obuVersion = Integer.valueOf(versionHex, 16)!!
                                    val issueViewModel = fragment.issueViewModel
                                    val context = fragment.requireContext()
                                    // The ApiRepository singleton only supplies the
                                    // loading-scheduler wrapper; the request itself comes from
                                    // ApiStrategy's ApiService.
                                    val repository = ApiRepository.getInstance()
                                    val apiStrategy = ApiStrategy.getInstance()
                                    val apiService = apiStrategy.provideApiService(context)
                                    val request = apiService.sumbitObuIssued(serialNumber, issueChannel, listNo, obuVersion)
                                    // The steps run in the same order as the other submit calls:
                                    // PipelineTransformer first, then applySchedulersWithLoading,
                                    // and the subscribe below starts the request.
                                    val composed = request.compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger))
                                    val scheduled = repository.applySchedulersWithLoading(context, composed)
                                    // The token result and errors go to issueViewModel's
                                    // consumers, while the completion and subscribe callbacks are
                                    // empty.
                                    val onSuccess = TokenResultConsumer<Any>(issueViewModel)
                                    val onError = ErrorResultConsumer<Throwable>(issueViewModel)
                                    val onComplete = Functions.EMPTY_ACTION
                                    val onSubscribe = Functions.emptyConsumer<io.reactivex.disposables.Disposable>()
                                    val disposable = scheduled.subscribe(onSuccess, onError, onComplete, onSubscribe)
                                    issueViewModel.addDisposable(disposable)
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                LogUtil.i(fragment.logTag, "0016数据写入成功")
                val bleViewModel = fragment.obuBleViewModel
                // After the 0016 write, the BLE view model decides the next step.
                bleViewModel.nextAfterFile16()
            }
            3 -> {
                LogUtil.i(fragment.logTag, "0015数据写入成功")
                val bleViewModel = fragment.obuBleViewModel
                val cardInfo = bleViewModel.cardInfo
                // With no cardInfo, cardNo and cardType fall back to empty strings. Otherwise
                // cardType is sent as its toString text.
                val cardNo = cardInfo?.cardNo ?: ""
                val cardType = if (cardInfo != null) cardInfo.cardType.toString() else ""
                val arguments = fragment.arguments
                if (arguments != null) {
                    val listNo = arguments.getString("ListNo")
                    if (listNo != null) {
                        val versionNo = cardInfo!!.versionNo
                        val channelArguments = fragment.arguments
                        if (channelArguments != null) {
                            val issueChannel = channelArguments.getString("IssueChannel")
                            if (issueChannel != null) {
                                val issueViewModel = fragment.issueViewModel
                                val context = fragment.requireContext()
                                // versionNo is also sent as text, converted just before the call.
                                val cardVersion = versionNo.toString()
                                val repository = ApiRepository.getInstance()
                                val apiStrategy = ApiStrategy.getInstance()
                                val apiService = apiStrategy.provideApiService(context)
                                // The card submit carries card number, type, channel, list number
                                // and card version. Results and errors go to the IssueString
                                // consumers on issueViewModel.
                                val request = apiService.sumbitCardIssued(cardNo, cardType, issueChannel, listNo, cardVersion)
                                val composed = request.compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger))
                                val scheduled = repository.applySchedulersWithLoading(context, composed)
                                val onSuccess = IssueStringSuccessConsumer<Any>(issueViewModel)
                                val onError = IssueStringErrorConsumer<Throwable>(issueViewModel)
                                val onComplete = Functions.EMPTY_ACTION
                                val onSubscribe = Functions.emptyConsumer<io.reactivex.disposables.Disposable>()
                                val disposable = scheduled.subscribe(onSuccess, onError, onComplete, onSubscribe)
                                issueViewModel.addDisposable(disposable)
                            }
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
