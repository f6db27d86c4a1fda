/*
 * Handles the server's reply to the drop-activation success report. On success it pops two screens
 * and opens the issued-done screen. It passes along the contract serial number and card number
 * from the shared ViewModel plus the order's vehicle and business arguments. On failure it logs,
 * shows a message and calls handleFailure().
 */
package app.features.obu.active.callbacks

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.bluetooth.protocol.ApiError
import com.app.features.obu.active.ObuIssuedObuDropActiveFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

/**
 * 提交 OBU 脱落激活成功结果的处理回调
 *
 * 职责：
 * 成功时退出两层页面并带上 OBU 号、卡号、车牌等参数跳转到已发完成页
 * 失败时记录日志并显示错误提示信息
 */
class IssuedDropResultHandler(
    private val fragment: ObuIssuedObuDropActiveFragment
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.onSuccess {
            val serialNumber = fragment.sharedBleViewModel.obuSystemInfo?.contractSerialNo
            val cardNo = fragment.sharedBleViewModel.cardInfo?.cardNo
            val vehiclePlate = fragment.arguments?.getString("VehiclePlate")
            // getInt returns 0 for an absent key. So VehiclePlateColor and RepairType are null,
            // and BussType falls back to 1, only when the fragment has no arguments at all.
            val vehiclePlateColor = fragment.arguments?.getInt("VehiclePlateColor")
            val businessType = fragment.arguments?.getInt("BussType") ?: 1
            val repairType = fragment.arguments?.getInt("RepairType")
            // view!! throws if the fragment's view is already gone when the reply arrives.
            Navigation.findNavController(fragment.view!!).popBackStack()
            Navigation.findNavController(fragment.view!!).popBackStack()
            Navigation.findNavController(fragment.view!!).navigate(
                R.id.obuIssuedDoneFragment,
                bundleOf(
                    "SerialNumber" to serialNumber,
                    "CardNo" to cardNo,
                    "VehiclePlate" to vehiclePlate,
                    "VehiclePlateColor" to vehiclePlateColor,
                    "BussType" to businessType,
                    "RepairType" to repairType
                )
            )
        }
        result.exceptionOrNull()?.let { throwable ->
            LogUtil.d(fragment.tag, "提交OBU脱落激活成功失败")
            // A server-reported error shows its own message, and any other failure shows a generic
            // one.
            if (throwable is ApiError.ServerCallbackError) {
                ToastUtils.showShort(throwable.message)
            } else {
                ToastUtils.showShort("提交OBU脱落激活成功失败")
            }
            fragment.handleFailure()
        }
    }
}
