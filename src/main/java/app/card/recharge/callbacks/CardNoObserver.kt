/*
 * Shows the card number from each emitted CardBindBean in tv_selected_card_no on the
 * transaction-record screen, then hands the raw number to
 * CardTransactionRecordFragment.applyCardNo.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.app.features.card.recharge.CardTransactionRecordFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R

class CardNoObserver<T>(private val fragment: CardTransactionRecordFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val card: CardBindBean = t as CardBindBean
        fragment.view?.findViewById<AppCompatTextView>(R.id.tv_selected_card_no)?.run {
            // If formatting throws, the raw number is shown instead, or an empty string when it is
            // null.
            text = try {
                StringUtil.formatCardNumber(card.cardNo)
            } catch (e: Exception) {
                card.cardNo ?: ""
            }
        }
        // applyCardNo is skipped entirely when cardNo is null.
        card.cardNo?.run {
            CardTransactionRecordFragment.applyCardNo(fragment, this)
        }
    }
}
