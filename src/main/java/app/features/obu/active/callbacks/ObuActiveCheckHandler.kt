/*
 * Runs after the OBU system info is read. It compares the card number and OBU id held by the view
 * model with the order's "CardNo" and "SerialNumber" arguments. When both match, it fills the id
 * text view, shows the rewrite hint and calls startRewrite. Otherwise it logs and toasts which
 * value differs, then calls onConnectFailed.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatTextView
import app.protocol.obu.ObuSystemInfo
import app.util.CommonUtils
import com.app.features.obu.active.RewriteObuConnectFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R

/**
 * ObuSystemInfo callback.
 * Checks that the card number and OBU id that were read match the order, then starts the rewrite or shows the mismatch.
 */
class ObuActiveCheckHandler(
    private val fragment: RewriteObuConnectFragment
) : (ObuSystemInfo) -> Unit {

    override fun invoke(obuSystemInfo: ObuSystemInfo) {
        val obuIdByOrder = fragment.arguments?.getString("SerialNumber")
        val cardNoByOrder = fragment.arguments?.getString("CardNo")

        LogUtil.d(fragment.logTag, CommonUtils.newBuilderWith("读取到的卡号与OBU号 obuId = ")
            .append(fragment.obuActiveViewModel.obuId())
            .append(" ,cardNoByServer = ").append(fragment.obuActiveViewModel.cardNo()).toString())
        LogUtil.d(fragment.logTag, "发行激活-OBU脱落激活 obuId = $obuIdByOrder ,cardNoByServer = $cardNoByOrder")

        // A missing argument counts as a mismatch, so a fragment opened without order arguments
        // never reaches startRewrite.
        val cardNoCheckResult = cardNoByOrder != null && cardNoByOrder == fragment.obuActiveViewModel.cardNo()
        val obuIdCheckResult = obuIdByOrder != null && obuIdByOrder == fragment.obuActiveViewModel.obuId()

        if (cardNoCheckResult && obuIdCheckResult) {
            //当前卡号、OBU号与订单中的一致
            val obuVersion = try {
                // industryDefine is parsed as hexadecimal, so "1A" gives 26, and anything
                // unparsable becomes 0. Here the value is only logged.
                obuSystemInfo.industryDefine.toInt(16)
            } catch (e: Exception) {
                0
            }
            LogUtil.d(fragment.logTag, "获取到Obu版本号 obuVersion = $obuVersion")

            val obuId = fragment.obuActiveViewModel.obuId()
            fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_id)?.text = buildString {
                append(fragment.getString(com.app.features.webview.R.string.obu_etc_card_no))
                append(":")
                append(fragment.obuActiveViewModel.cardNo() ?: "")
                append("\nOBU编号：")
                append(obuId)
            }

            // This assumes the fragment still has its view; the !! throws otherwise.
            val hintView = fragment.view?.findViewById<AppCompatTextView>(R.id.tv_obu_active_hint)!!
            hintView.setText("正在卡签重写..请稍等!")

            fragment.obuActiveViewModel.startRewrite()
        }else{
            // The both-mismatch case is checked first, so its combined message is shown instead of
            // either single one.
            if ((!cardNoCheckResult) && (!obuIdCheckResult)){
                LogUtil.d(fragment.logTag, "订单中的卡号、OBU号与当前读取的卡号、OBU号不一致！")
                ToastUtils.showShort("订单中的卡号、OBU号与当前读取的卡号、OBU号不一致！")
            } else if (!cardNoCheckResult) {
                LogUtil.d(fragment.logTag, "订单中的卡号与当前卡的卡号不一致！")
                ToastUtils.showShort("订单中的卡号与当前卡的卡号不一致！")
            }else if (!obuIdCheckResult){
                LogUtil.d(fragment.logTag, "订单中的OBU号与当前读取的OBU号不一致！")
                ToastUtils.showShort("订单中的OBU号与当前读取的OBU号不一致！")
            }
            fragment.onConnectFailed()
        }
    }
}
