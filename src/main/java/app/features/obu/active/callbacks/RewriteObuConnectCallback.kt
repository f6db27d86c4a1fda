/*
 * Handles the result of confirming the card-and-tag rewrite. On success it takes the OBU serial
 * number and card number from the activation view model and the plate and plate colour from the
 * fragment arguments. It then pops two screens and opens the rewrite screen with these values plus
 * BussType 4 and RepairType 0. On failure it logs the error, shows a message dialog and then the
 * fragment's Bluetooth-off hint.
 */
package app.features.obu.active.callbacks

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.bluetooth.protocol.ApiError
import app.hintdialog.HintDialogs
import app.util.CommonUtils
import com.app.features.obu.active.RewriteObuConnectFragment
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

class RewriteObuConnectCallback(private val fragment: RewriteObuConnectFragment) : (Result<String>) -> Unit {
    override fun invoke(it: Result<String>) {
        if (it.isSuccess) {
            LogUtil.i(fragment.tag10, "卡签重写成功")
            val serialNo = fragment.obuActiveViewModel.obuInfo?.contractSerialNo
            val cardNo = fragment.obuActiveViewModel.cardInfo?.cardNo
            val vehicleNum = fragment.arguments?.getString("VehiclePlate")
            // getInt yields 0 when the key is absent, and the whole value is null only when the
            // fragment has no arguments.
            val vehicleColorNum = fragment.arguments?.getInt("VehiclePlateColor")
            Navigation.findNavController(fragment.requireView()).popBackStack()
            // 回退两层后跳转到重写页
            Navigation.findNavController(fragment.requireView()).popBackStack()
            Navigation.findNavController(fragment.requireView()).navigate(R.id.rewriteFragment,
                    bundleOf("SerialNumber" to serialNo,
                            "CardNo" to cardNo,
                            "VehiclePlate" to vehicleNum,
                            "VehiclePlateColor" to vehicleColorNum,
                            "BussType" to 4,
                            "RepairType" to 0)
            )
        }
        it.exceptionOrNull()?.let { throwable ->
            CommonUtils.logInfoWithException("提交卡签重写失败 throwable = ", throwable, fragment.tag10)
            // Server errors show their own message, and other failures show a fixed text.
            if (throwable is ApiError.ServerCallbackError) {
                HintDialogs.showMessage(fragment, throwable.message)
            } else {
                HintDialogs.showMessage(fragment, "卡签重写确认失败")
            }
            fragment.showBluetoothOffHint()
        }
    }
}
