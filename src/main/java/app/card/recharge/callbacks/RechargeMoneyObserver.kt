/*
 * Two observers that write a money total into tv_recharge_money_count, prefixing a title string
 * and appending the 元 suffix. Neither observer writes anything when the fragment has no view.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.privevia.nmairrecharge.R

/**
 * Used by the recharge-record screen; the value is cast to Float? before being concatenated.
 */
class RechargeMoneyObserver<T>(private val fragment: CardRechargeRecordFragment): Observer<T> {
    override fun onChanged(t: T) {
        val amount = t as Float?
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_recharge_money_count)?.run {
            text = fragment.getString(com.app.features.webview.R.string.recharge_record_money_title) + amount + "元"
        }
    }
}

/**
 * Variant for the transfer-record screen, using the recharge_record_two_money_title prefix.
 */
class AmountObserver(private val fragment: CardTransferRecordFragment) : Observer<Float> {
    override fun onChanged(p1: Float?) {
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_recharge_money_count)
            ?.apply {
                text =
                    fragment.getString(com.app.features.webview.R.string.recharge_record_two_money_title) + "${p1}元"
            }
    }
}
