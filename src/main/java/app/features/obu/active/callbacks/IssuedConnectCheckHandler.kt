/*
 * Runs once OBU system info is read in the drop-connect step. It checks that the card number and
 * OBU id held by the shared ViewModel match the order's CardNo and SerialNumber arguments. On a
 * match it logs the OBU version, shows the OBU id and replaces this screen with the photo upload
 * screen, passing the same arguments on. On any mismatch it shows a toast naming what differs and
 * calls the fragment's handleFailure().
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import app.protocol.obu.ObuSystemInfo
import app.util.CommonUtils
import com.app.features.obu.active.ObuIssuedObuDropConnectFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

/**
 * OBU 脱落连接步骤 OBU 系统信息回调
 *
 * 职责：
 * 当获取到 OBU 系统信息后，校验卡号和 OBU 号是否与订单一致，校验通过后跳转上传照片页面
 */
class IssuedConnectCheckHandler(
    private val fragment: ObuIssuedObuDropConnectFragment
) : (ObuSystemInfo) -> Unit {
    override fun invoke(obuSystemInfo: ObuSystemInfo) {
        val obuId = fragment.arguments?.getString("SerialNumber")
        val cardNo = fragment.arguments?.getString("CardNo")

        LogUtil.d(fragment.tag, CommonUtils.newBuilderWith("读取到的卡号与OBU号 obuId = ")
            .append(fragment.sharedBleViewModel.getObuId())
            .append(" ,cardNoByServer = ${fragment.sharedBleViewModel.getCardNo()}").toString())

        LogUtil.d(fragment.tag, "发行激活-OBU脱落激活 obuId = $obuId ,cardNoByServer = $cardNo")

        // A missing argument always counts as a mismatch, even if the ViewModel value is also
        // null. Otherwise the values must be exactly equal strings.
        val isCardConsistent = cardNo != null && cardNo == fragment.sharedBleViewModel.getCardNo()
        val isObuIdConsistent = obuId != null && obuId == fragment.sharedBleViewModel.getObuId()

        if (isCardConsistent && isObuIdConsistent) {
            val obuVersion = try {
                // industryDefine is parsed as hexadecimal, for example "1A" gives 26. Any parse
                // failure gives 0, and the result is only logged.
                obuSystemInfo.industryDefine.toInt(16)
            } catch (e: Exception) {
                0
            }
            LogUtil.d(fragment.tag, "获取到Obu版本号 obuVersion = $obuVersion")

            val obuId = fragment.sharedBleViewModel.getObuId()
            fragment.view?.findViewById<AppCompatTextView?>(R.id.tv_obu_id)?.text = "OBU号：$obuId"
            fragment.findNavController().popBackStack()
            fragment.findNavController().navigate(R.id.obuIssuedUploadPhotoFragment, fragment.arguments)
        } else {
            when {
                // The case where both differ is tested first so its combined message wins.
                // Otherwise the toast names the one field that failed.
                !isCardConsistent && !isObuIdConsistent -> {
                    LogUtil.d(fragment.tag, "订单中的卡号、OBU号与当前读取的卡号、OBU号不一致！")
                    ToastUtils.showShort("订单中的卡号、OBU号与当前读取的卡号、OBU号不一致！")
                }
                !isCardConsistent -> {
                    LogUtil.d(fragment.tag, "订单中的卡号与当前卡的卡号不一致！")
                    ToastUtils.showShort("订单中的卡号与当前卡的卡号不一致！")
                }
                else -> {
                    LogUtil.d(fragment.tag, "订单中的OBU号与当前读取的OBU号不一致！")
                    ToastUtils.showShort("订单中的OBU号与当前读取的OBU号不一致！")
                }
            }
            fragment.handleFailure()
        }
    }
}
