/*
 * Strips a leading zero from the recharge amount field unless the card view model is in its
 * isStatusTwo state.
 */
package app.card.recharge.callbacks

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.privevia.nmairrecharge.R

class MoneyInputWatcher(
    private val fragment: CardRechargeStepTwoStepOneFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val tag = CardRechargeStepTwoStepOneFragment.DEFAULT_TAG
        // 去掉金额开头的 0
        if (!fragment.cardViewModel.isStatusTwo && s.toString().startsWith("0")) {
            if (s.toString().length > 1) {
                fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money)
                    .setText(s.toString().substring(1, s.toString().length))
            } else {
                fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money)
                    .setText("")
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
