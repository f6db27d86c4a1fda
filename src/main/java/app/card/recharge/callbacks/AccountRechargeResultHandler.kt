/*
 * Starts payment for a recharge order returned by the server, branching on the fragment's pay
 * type. Type 3 builds a WeChat Pay request from the response fields. Type 4 launches UnionPay with
 * the response's transaction number. Type 1 opens the returned HTML in a web view activity through
 * the fragment's toStartNewAtcityThisFinish.
 */
package app.card.recharge.callbacks

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.api.ApiConstants
import app.pay.WeChatPayHelper
import app.preference.MmkvPreference
import app.util.CommonUtils
import app.util.StackTraceUtils
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.app.library.remote.data.model.bean.AccountRechargeBack
import com.blankj.utilcode.util.ToastUtils
import com.privevia.log.LogUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.unionpay.UPPayAssistEx

class AccountRechargeResultHandler(private val fragment: CardRechargeStepTwoStepOneFragment) :
    (AccountRechargeBack) -> Unit {
    override fun invoke(p1: AccountRechargeBack) {
        // Stored before branching, so every pay type, including ones with no branch, leaves the
        // order number on the fragment.
        fragment.orderNo = p1.orderNo
        when (fragment.payType) {
            3 -> {//微信
                val viewModel = fragment.cardViewModel
                // The order number is also written to the global ApiConstants. The app id there is
                // replaced only when the response carries a non-empty one; otherwise the
                // previously stored id is used for both registration and the request.
                ApiConstants.payOrderNo = p1.orderNo
                if (!TextUtils.isEmpty(p1.appid)) {
                    ApiConstants.wxAppId = p1.appid
                }
                val api = WeChatPayHelper.createApi(viewModel.context, ApiConstants.wxAppId, true)
                api.registerApp(ApiConstants.wxAppId)
                // Without WeChat installed, only a toast is shown and no request is sent.
                if (!api.isWXAppInstalled) {
                    ToastUtils.showShort("没有安装微信或版本过低，请换其它充值方式！")
                } else {
                    val req = PayReq()
                    req.appId = ApiConstants.wxAppId
                    req.partnerId = p1.partnerid
                    req.prepayId = p1.prepayid
                    req.packageValue = p1._package
                    req.nonceStr = p1.noncestr
                    req.timeStamp = p1.timestamp
                    req.sign = p1.sign
                    api.sendReq(req)
                }
            }

            4 -> {
                val viewModel = fragment.cardViewModel
                val tnNo = p1.tnNo
                // Any exception from the UnionPay launch is logged with its stack trace instead of
                // propagating.
                try {
                    UPPayAssistEx.startPay(viewModel.context, null, null, tnNo, "00")
                } catch (e: Exception) {
                    LogUtil.e(
                        CommonUtils.newBuilderWith("异常信息:").append(StackTraceUtils.getStackTrace(e))
                            .toString()
                    )
                }
            }

            1 -> {
                // The flag is written to the store before the web view is opened.
                MmkvPreference.getExitClearStore().store.putBoolean("request_youchu_pay", true)
                fragment.requireContext().let {
                    val bundle =
                        Bundle().apply { putString("com.app.features.webview.open.url", p1.outHtml) }
                    Intent("com.app.features.webview.activity.open").setPackage(it.packageName)
                        .putExtra("com.app.features.webview.open.info", bundle)
                }.let(fragment::toStartNewAtcityThisFinish)
            }
        }

    }
}
