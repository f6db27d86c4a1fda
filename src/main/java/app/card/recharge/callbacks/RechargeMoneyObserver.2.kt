package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.privevia.nmairrecharge.R

class AmountObserver(private val fragment: CardRechargeHostFragment) : Observer<Float> {
    override fun onChanged(p1: Float?) {
        // Skips the update when the fragment's view is gone, so late emissions do not throw.
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_recharge_money_count)
            ?.apply {
                text =
                    fragment.getString(com.app.features.webview.R.string.recharge_record_two_money_title) + "${p1}元"
            }
    }
}
