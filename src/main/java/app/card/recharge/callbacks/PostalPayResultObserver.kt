/*
 * Relays a postal payment result to the pay view model: only the exact string "success" is logged
 * and republished as a new Event on scanResult, and anything else, null included, is ignored.
 */
package app.card.recharge.callbacks

import androidx.lifecycle.Observer
import com.app.features.card.recharge.CardRechargeActivity
import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil

class PostalPayResultObserver(
    private val activity: CardRechargeActivity
) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value == "success") {
            LogUtil.i(this.activity.tag, "邮政支付回调")
            this.activity.payViewModel.scanResult.value = Event("success")
        }
    }
}
