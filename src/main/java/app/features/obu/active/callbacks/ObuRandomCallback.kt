/*
 * When the OBU random value arrives, it takes the current card event and requests the OBU
 * activation instruction from the server. The request carries the activation type constant, the
 * OBU contract serial number, the random value, the decimal contract version, and the contract end
 * date followed by the start date. It runs through the pipeline of response mapping, error
 * mapping, auth retry and global logging. The result goes to the instruction success or error
 * consumer on the card view model, which also keeps the subscription.
 */
package app.features.obu.active.callbacks

import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.obu.connect.InstructionsBackSuccessConsumer
import app.obu.connect.InstructionsErrorConsumer
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.obu.active.ObuActiveExecutionFragment
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.log.LogUtil

class ObuRandomCallback(private val fragment: ObuActiveExecutionFragment) : (String) -> Unit {
    override fun invoke(random: String) {
        LogUtil.d(fragment.tag6, "获取OBU随机书成功")
        // When there is no card event value, no request is sent.
        fragment.obuBleViewModelActivity.cardEventData.value?.peekContent()?.let { obuCardVehicleBeam ->
            val obuContractVerNu = try {
                obuCardVehicleBeam.obuSystemInfo.industryDefine.toLong(16)
            } catch (e: Exception) {
                return
            }
            val instructionsViewModel = fragment.cardViewModelLazy.value
            val context = fragment.requireContext()
            val apiRepository = ApiRepository.getInstance()
            val requestActivationOBU = ApiStrategy.getInstance().provideApiService(context)
                .requestActivationOBU(ApiConstants.obuActiveType,
                    obuCardVehicleBeam.obuSystemInfo.contractSerialNo,
                    random,
                    obuContractVerNu.toString(),
                    obuCardVehicleBeam.obuSystemInfo.contractEndDate,
                    obuCardVehicleBeam.obuSystemInfo.contractStartDate
                )
            // Throws ClassCastException when the context is not a FragmentActivity.
            val activity = context as FragmentActivity
            val disposable =
                CommonUtils.applyContextSecond(
                    requestActivationOBU,
                    PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                    "ApiStrategy.getInstance(\u2026      )\n                )",
                    apiRepository,
                    context
                ).subscribe(InstructionsBackSuccessConsumer(instructionsViewModel),
                    InstructionsErrorConsumer(
                        instructionsViewModel
                    )
                )
            instructionsViewModel.addDisposable(disposable)
        }
    }
}
