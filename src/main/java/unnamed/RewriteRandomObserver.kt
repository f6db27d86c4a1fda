/*
 * Turns a random number read from the device into a server request for the matching rewrite
 * command: procId 1 asks for the OBU command and procId 0 for the card's 0015 command. Each branch
 * logs the number, then gathers OBU and card info from the fragment's view model plus the ListNo
 * and IssueChannel arguments, and it stops silently if any of them is null. The request goes
 * through the PipelineTransformer chain with a loading indicator. Its result goes to consumers
 * bound to the fragment's bleViewModel, which also keeps the subscription.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import app.remote.request.PipelineTransformer
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.obu.connect.CmdWriteErrorConsumer
import app.obu.connect.CmdWriteItSuccessConsumer
import app.obu.connect.CmdWriteItemErrorConsumer
import app.obu.connect.CmdWriteItemSuccessConsumer
import com.app.features.obu.active.RewriteObuConnectFragment
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.log.LogUtil
import io.reactivex.internal.functions.Functions

/**
 * Requests the rewrite command for a random number read from the OBU ([procId] 1)
 * or from the card's 0015 file ([procId] 0).
 */
class RewriteRandomObserver(val procId: Int, val owner: Any) : (String) -> Unit {
    override fun invoke(randNum: String) {
        val fragment = owner as RewriteObuConnectFragment
        when (procId) {
            1 -> {
                LogUtil.i(fragment.logTag, "获取车辆随机数成功 randNum = $randNum")
                // Each early return comes after the log line, so a missing value leaves only that
                // log entry and sends no request or error message.
                val obuCardInfo = fragment.obuActiveViewModel.obuInfo ?: return
                val contractSerialNo = obuCardInfo.contractSerialNo
                val cpuCardInfo = fragment.obuActiveViewModel.cardInfo ?: return
                // industryDefine is held as a hex string and sent as a number; for example, "0A"
                // becomes 10, and a non-hex string throws NumberFormatException.
                val industryDefine = obuCardInfo.industryDefine.toInt(16)
                val issueChannel = fragment.getArguments()?.getString("IssueChannel") ?: return
                val listNo = fragment.getArguments()?.getString("ListNo") ?: return
                val bleViewModel = fragment.bleViewModel
                // requireContext throws if the fragment is not attached, and the context must also
                // be a FragmentActivity for the RetryOnAuthError cast below.
                val context = fragment.requireContext()
                val cardNo = cpuCardInfo.cardNo
                val issuer = cpuCardInfo.issuer
                ApiRepository.getInstance().applySchedulersWithLoading(
                    context,
                    ApiStrategy.getInstance().provideApiService(context)
                        .getObuRewriteCmd(contractSerialNo, randNum, industryDefine, 1, listNo, cardNo, issuer)
                        .compose(
                            PipelineTransformer(
                                ResponseMapper,
                                ErrorMapper,
                                RetryOnAuthError(context as FragmentActivity),
                                GlobalErrorLogger
                            )
                        )
                ).subscribe(
                    CmdWriteItemSuccessConsumer(bleViewModel),
                    CmdWriteItemErrorConsumer(bleViewModel),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                ).let { bleViewModel.addDisposable(it) }
            }
            0 -> {
                LogUtil.i(fragment.logTag, "获取到0015随机数 randNum = $randNum")
                val cpuCardInfo = fragment.obuActiveViewModel.cardInfo ?: return
                val obuCardInfo = fragment.obuActiveViewModel.obuInfo ?: return
                val cardNo = cpuCardInfo.cardNo
                // Card type and version number are sent as their string forms; for example, a
                // cardType of 22 is sent as "22".
                val cardType = cpuCardInfo.cardType.toString()
                val listNo = fragment.getArguments()?.getString("ListNo") ?: return
                val issueChannel = fragment.getArguments()?.getString("IssueChannel") ?: return
                val bleViewModel = fragment.bleViewModel
                val context = fragment.requireContext()
                val versionNo = cpuCardInfo.versionNo.toString()
                val contractSerialNo = obuCardInfo.contractSerialNo
                // In this branch the issuer and contract serial number come from the OBU info,
                // while the card number comes from the card info.
                val issuer = obuCardInfo.issuer
                // Results go to the CmdWriteItSuccessConsumer and CmdWriteErrorConsumer pair,
                // which differs from the pair used by the OBU branch.
                ApiRepository.getInstance().applySchedulersWithLoading(
                    context,
                    ApiStrategy.getInstance().provideApiService(context)
                        .getCardRewriteCmd(cardNo, cardType, randNum, versionNo, 1, listNo, contractSerialNo, issuer)
                        .compose(
                            PipelineTransformer(
                                ResponseMapper,
                                ErrorMapper,
                                RetryOnAuthError(context as FragmentActivity),
                                GlobalErrorLogger
                            )
                        )
                ).subscribe(
                    CmdWriteItSuccessConsumer(bleViewModel),
                    CmdWriteErrorConsumer(bleViewModel),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                ).let { bleViewModel.addDisposable(it) }
            }
            else -> throw NullPointerException()
        }
    }
}
