/*
 * Once the OBU and card info have been read, shows the OBU contract serial number. It then sends
 * the vehicle string to RemoteRepository.decryptVehicleUser. The result goes to
 * VehicleInfoSuccessConsumer or VehicleInfoErrorConsumer, both bound to the active view model.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatTextView
import app.attrs.RemoteRepository
import app.obu.connect.VehicleInfoErrorConsumer
import app.obu.connect.VehicleInfoSuccessConsumer
import app.obu.model.ObuAndCardInfo
import com.app.features.obu.active.ObuActiveConnectFragment
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

/**
 * ObuAndCardInfo callback.
 * Shows the OBU id and requests the server to decrypt the OBU vehicle info.
 */
class ObuVehicleInfoHandler(
    private val fragment: ObuActiveConnectFragment
) : (ObuAndCardInfo) -> Unit {

    override fun invoke(obuAndCardInfo: ObuAndCardInfo) {
        LogUtil.d(fragment.logTag, "OBU车辆信息与卡车辆信息获取成功。")
        val obuSystemInfo = obuAndCardInfo.obuSystemInfo
        val obuId = obuSystemInfo.contractSerialNo

        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.text = "OBU号：$obuId"

        //请求服务器获取车辆解密信息
        val viewModel = fragment.activeViewModel
        val context = fragment.requireContext()
        val serialNo = obuSystemInfo.contractSerialNo
        val content = obuAndCardInfo.vehicleString
        // industryDefine is parsed as hexadecimal with no fallback, so a non-hex value throws
        // before the request is made.
        val industryDefine = obuSystemInfo.industryDefine.toInt(16)
        LogUtil.d(viewModel.tag, "请求OBU车辆信息解密。")
        val disposable = RemoteRepository.getInstance()
            .decryptVehicleUser(context, "217", serialNo, content, "", industryDefine)
            .subscribe(
                VehicleInfoSuccessConsumer(viewModel),
                VehicleInfoErrorConsumer(viewModel),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        // The subscription is registered with the view model, so it is kept among that view
        // model's disposables.
        viewModel.addDisposable(disposable)
    }
}
