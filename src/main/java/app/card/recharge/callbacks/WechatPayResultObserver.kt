/*
 * Forwards a WeChat Pay result string to the pay view model: "success", "cancel" and "fail" are
 * each logged and passed unchanged to postCardNo, while any other value, null included, is
 * dropped.
 */
package app.card.recharge.callbacks

import androidx.lifecycle.Observer
import com.app.features.card.recharge.CardRechargeActivity
import com.privevia.log.LogUtil

class WechatPayResultObserver(
    private val activity: CardRechargeActivity
) : Observer<String?> {
    override fun onChanged(value: String?) {
        when (value) {
            "success" -> {
                LogUtil.i(this.activity.tag, "微信支付成功")
                this.activity.payViewModel.postCardNo("success")
            }

            "cancel" -> {
                LogUtil.i(this.activity.tag, "用户取消了支付")
                this.activity.payViewModel.postCardNo("cancel")
            }

            "fail" -> {
                LogUtil.i(this.activity.tag, "微信支付程序代码错误")
                this.activity.payViewModel.postCardNo("fail")
            }
        }
    }
}
