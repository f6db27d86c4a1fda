/*
 * Handles the decrypted OBU vehicle info returned by the server. It stores that info on the card
 * info held in cardEventData, then compares the card's base plate and colour with the OBU's. A
 * blank OBU plate or a blank card plate shows a "not issued" dialog and disconnects. A full match
 * pops this page and opens the verify page, and a mismatch shows a dialog and disconnects.
 * Failures show a toast and then call showBluetoothOffHint.
 */
package app.features.obu.active.callbacks

import androidx.navigation.fragment.findNavController
import app.bluetooth.protocol.ApiError
import com.app.library.remote.data.model.bean.VehilceInfo
import com.app.features.obu.active.ObuActiveConnectFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import unnamed.ObuActiveConnectAction

/**
 * Result&lt;VehilceInfo&gt; callback.
 * Handles the decrypted OBU vehicle info and compares the card plate with the OBU plate.
 */
class VehicleInfoDecryptHandler(
    val fragment: ObuActiveConnectFragment
) : (Result<VehilceInfo>) -> Unit {

    override fun invoke(result: Result<VehilceInfo>) {
        result.onSuccess { vehcileInfo ->
            //判断getVehilceInfo()与当前ObuCardInfo的车牌信息比较
            LogUtil.d(fragment.logTag, "OBU车辆信息解密成功。")
            val obuCardLiveData = fragment.obuBleViewModel.cardEventData
            // When there is no card event, obuCardInfo is null and so is baseVehplate. The
            // card-not-issued branch is then taken unless the OBU plate is also blank.
            val obuCardInfo =  obuCardLiveData.value?.peekContent()
            obuCardInfo?.apply {
                this.vehicleInfo = vehcileInfo
            }
            val baseVehplate = obuCardInfo?.cardInfo?.baseVehPlate
            val baseVehPlateColor = obuCardInfo?.cardInfo?.baseVehPlateColor
            val obuVehplate = vehcileInfo.plateNumber
            val obuPlateColor = vehcileInfo.plateColor

            // The OBU plate is checked first, so when both plates are blank the OBU message is the
            // one shown.
            if (obuVehplate.isNullOrBlank()){
                //OBU未发行
                fragment.showHintDialog("该Obu未发行", "确定",
                    ObuActiveConnectAction(0, this),
                    ObuActiveConnectAction(1, this))
                fragment.obuBleViewModel.disconnect()

            } else if (baseVehplate.isNullOrBlank()){
                //卡片未发行
                fragment.showHintDialog("该ETC卡片未发行", "确定",
                    ObuActiveConnectAction(2, this),
                    ObuActiveConnectAction(3, this))
                fragment.obuBleViewModel.disconnect()

            } else {
                //判断车牌信息是否一致
                if (baseVehplate == obuVehplate && baseVehPlateColor == obuPlateColor){
                    //一致的话进入下一个页面
                    fragment.findNavController().popBackStack()
                    fragment.findNavController().navigate(R.id.obuActiveVerifyFragment)
                }else{
                    //中止连接，（重新选择卡签）
                    fragment.showHintDialog("卡签信息不一致，\n请选择匹配卡签", "确定",
                        ObuActiveConnectAction(4, this),
                        ObuActiveConnectAction(5, this))
                    fragment.obuBleViewModel.disconnect()
                }
            }
        }
        result.onFailure { e ->
            LogUtil.d(fragment.logTag, "OBU车辆信息解密失败。")
            when(e){
                is ApiError.ServerCallbackError ->{ //服务器请求返回错误码和错误描述内容
                    ToastUtils.showShort(e.message)
                }
                else -> {
                    ToastUtils.showShort("obu车辆信息解密失败")
                }
            }
            // Runs for every failure, after the toast.
            fragment.showBluetoothOffHint()
        }
    }
}
