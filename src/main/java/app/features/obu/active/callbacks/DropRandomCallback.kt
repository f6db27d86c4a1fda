/*
 * Once the OBU random value arrives, it builds the drop-activation code request from the OBU and
 * card info in the shared Bluetooth view model plus the ListNo argument. The request goes through
 * the CommonUtils pipeline with response mapping, error mapping, auth retry and global logging.
 * Its result is routed to the drop-activation success or error consumer on the issue view model,
 * and the subscription is added to that same view model.
 */
package app.features.obu.active.callbacks

import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.obu.connect.DropActiveBackSuccessConsumer
import app.obu.connect.DropActiveErrorConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.obu.active.ObuIssuedObuDropActiveFragment
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.log.LogUtil

class DropRandomCallback(private val fragment: ObuIssuedObuDropActiveFragment) : (String) -> Unit {
    override fun invoke(random: String) {
        LogUtil.d(fragment.tag, "获取OBU随机书成功")
        // The hex version is sent as decimal, so "FF" becomes "255". A value that does not parse
        // is passed to the error consumer and no request is made.
        val obuVersion = try {
            fragment.sharedBleViewModel.obuInfo.industryDefine.toLong(16)
        } catch (e: Exception) {
            DropActiveErrorConsumer(fragment.issueViewModel).accept(e)
            return
        }
        val obuId = fragment.sharedBleViewModel.obuInfo.contractSerialNo
        // If the ListNo argument is missing, or there are no arguments at all, an empty string is
        // sent.
        val listNo = fragment.arguments?.getString("ListNo") ?: ""
        val cardNo = fragment.sharedBleViewModel.cardInfo.cardNo
        val cardType = fragment.sharedBleViewModel.cardInfo.getIssuerUpper()
        val viewModel = fragment.issueViewModel
        val context = fragment.requireContext()
        val apiRepository = ApiRepository.getInstance()
        val request = ApiStrategy.getInstance().provideApiService(context)
                .requestObuDropActiveCode("2", obuId, random, obuVersion.toString(), listNo, cardNo, cardType)
        // The cast throws ClassCastException when the context is not a FragmentActivity, and the
        // activity it yields is handed to RetryOnAuthError.
        val activity = context as FragmentActivity
        val disposable = CommonUtils.applyContextSecond(
                request,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026      )\n                )",
                apiRepository,
                context
        ).subscribe(DropActiveBackSuccessConsumer(viewModel), DropActiveErrorConsumer(viewModel))
        viewModel.addDisposable(disposable)
    }
}
