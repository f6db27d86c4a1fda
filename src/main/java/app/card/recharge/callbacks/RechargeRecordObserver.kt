/*
 * Fills the recharge record detail screen from one observed record. It first maps the record
 * status to a success flag and a message for showRechargeResult, consulting the account status
 * when the status is 1. It then writes the amount, order number, time, card number, payment method
 * and channel into their text views. Only status 1 with account status 1 is reported as a success.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.util.CommonUtils
import com.app.features.card.recharge.CardRechargeRecordDetailFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject
import com.app.library.tools.components.utils.StringUtil

class RechargeRecordObserver(
    val fragment: CardRechargeRecordDetailFragment
) : Observer<CardRechargeRecordSubject> {
    override fun onChanged(record: CardRechargeRecordSubject) {
        // A status outside 0 to 3 skips showRechargeResult entirely. So does status 1 with an
        // account status other than 1 or 2.
        when (record.status) {
            0 -> {
                fragment.showRechargeResult(
                    false,
                    fragment.getString(R.string.recharge_to_paid)
                )
            }
            1 -> {
                when (record.acctStatus) {
                    // Account status 2 under status 1 is still passed as a non-success, with its
                    // own message.
                    2 -> {
                        fragment.showRechargeResult(
                            false,
                            fragment.getString(R.string.recharge_success_statu_2)
                        )
                    }
                    1 -> {
                        fragment.showRechargeResult(
                            true,
                            fragment.getString(R.string.recharge_success)
                        )
                    }
                }
            }
            2 -> {
                fragment.showRechargeResult(
                    false,
                    fragment.getString(R.string.recharge_refund)
                )
            }
            3 -> {
                fragment.showRechargeResult(
                    false,
                    fragment.getString(R.string.recharge_cancel)
                )
            }
        }
        // fragment.view is null when the fragment has no view, and each safe call then skips its
        // update instead of throwing.
        fragment.view?.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_recharge_money)?.text =
            CommonUtils.formatCents(record.amount)
        // A null order number or trade time is shown as empty text.
        fragment.view?.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_recharge_order_number)?.text =
            record.orderNo ?: ""
        fragment.view?.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_recharge_time)?.text =
            record.tradeTime ?: ""
        fragment.view?.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_card_no)?.text = try {
            StringUtil.formatCardNumber(record.cardNo)
        } catch (e: Exception) {
            // Fall back to the value passed in the fragment arguments
            fragment.arguments?.getString(record.cardNo) ?: ""
        }
        // An unknown or null payment code leaves the field empty. Codes 3 and 5 map to the same
        // string.
        fragment.view?.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_recharge_way)?.text =
            when (record.payOrg) {
                "1" -> fragment.getString(R.string.tv_youchu_pay)
                "2" -> fragment.getString(R.string.tv_zhifubao_pay)
                "3" -> fragment.getString(R.string.tv_weixin_pay)
                "4" -> fragment.getString(R.string.tv_yinlian_pay)
                "5" -> fragment.getString(R.string.tv_weixin_pay)
                else -> ""
            }
        // Channel numbers are compared as exact strings, and any unmatched value gives empty text.
        // Two different numbers share the same app label.
        fragment.view?.findViewById<AppCompatTextView>(com.privevia.nmairrecharge.R.id.tv_recharge_channel)?.text =
            when (record.channelNo) {
                "61678921232" -> fragment.getString(R.string.wx_applets)
                "61678923536" -> fragment.getString(R.string.zfb_applets)
                "10917895992" -> fragment.getString(R.string.self_service_terminal)
                "16354171261"-> fragment.getString(R.string.tv_changjieyun_app)
                "99857374713"-> fragment.getString(R.string.web_portals)
                "78358221553"-> fragment.getString(R.string.tv_changjieyun_app)
                else -> ""
            }
    }
}
