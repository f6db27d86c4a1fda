/*
 * After an OBU and its card have been read, sends the OBU contract serial number, the vehicle data
 * and the industry code to the vehicle-info lookup. Success and error go to consumers that update
 * the fragment's VehicleInfoViewModel, while completion and subscription are ignored through
 * RxJava's empty action and consumer. The subscription is then kept in the view model's
 * disposables.
 */
package app.etc.aftersales.obu

import app.attrs.RemoteRepository
import app.ui.viewmodel.VehicleInfoErrorConsumer
import app.ui.viewmodel.VehicleInfoSuccessConsumer
import app.ui.viewmodel.VehicleInfoViewModel
import app.obu.model.ObuAndCardInfo
import com.app.features.etc.after.sales.CardObuRenewalReadInfoFragment
import com.privevia.log.LogUtil
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

class ObuInfoHandler(private val fragment: CardObuRenewalReadInfoFragment) : (ObuAndCardInfo) -> Unit{
    override fun invoke(obuAndCardInfo: ObuAndCardInfo) {
        LogUtil.d(fragment.logTag, "obuAndCardInfo:$obuAndCardInfo")
        // The cast throws ClassCastException if scanViewModel is not a VehicleInfoViewModel.
        val viewModel = fragment.scanViewModel as VehicleInfoViewModel
        // requireContext throws IllegalStateException when the fragment is not attached.
        val context = fragment.requireContext()
        val serialNo = obuAndCardInfo.obuSystemInfo.contractSerialNo
        val content = obuAndCardInfo.vehicleString
        // industryDefine is parsed as hexadecimal, so "1A" becomes 26; a null or non-hex string
        // throws NumberFormatException before any request is made.
        val industryDefine = Integer.valueOf(obuAndCardInfo.obuSystemInfo.industryDefine, 16)
        // 发行渠道为 "217"，sessionId 为空
        val disposable: Disposable = RemoteRepository.getInstance()
            .getVehicleObuInfo(context, "217", serialNo, content, "", industryDefine)
            .subscribe(
                VehicleInfoSuccessConsumer<Any>(viewModel),
                VehicleInfoErrorConsumer<Any>(viewModel),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        // Keeping the Disposable in the view model's disposables lets it be disposed together with
        // that view model's other subscriptions.
        viewModel.disposables.add(disposable)
    }




}
