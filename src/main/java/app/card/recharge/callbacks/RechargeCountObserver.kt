/*
 * Two observers that write a record count into tv_recharge_count, prefixing a title string and
 * appending the 条 suffix.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.privevia.nmairrecharge.R

/**
 * Used by the recharge-record screen; the value is cast to Int? before it is shown.
 */
class RechargeCountObserver<T>(private val fragment: CardRechargeRecordFragment): Observer<T> {
    override fun onChanged(t: T) {
        val count = t as Int?
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_recharge_count)?.run {
            text = fragment.getString(com.app.features.webview.R.string.recharge_record_title) + count + "条"
        }
    }
}

/**
 * Variant for the transfer-record screen, typed as Int and using the recharge_record_two_title
 * prefix.
 */
class CountObserver(private val fragment: CardTransferRecordFragment) :
    Observer<Int> {
    override fun onChanged(p1: Int?) {
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_recharge_count)?.apply {
            text = fragment.getString(com.app.features.webview.R.string.recharge_record_two_title) + "${p1}条"
        }
    }
}
