/*
 * Shows a card account's balance in the card account text view, formatted by
 * StringUtil.fenIntToYuanStr and prefixed with the yuan sign.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.library.tools.components.utils.StringUtil
import com.app.features.card.recharge.CardBalanceInfoShowFragment
import com.app.library.remote.data.model.bean.CardAccountInfo
import com.privevia.nmairrecharge.R

class CardBalanceDisplayHandler(private val fragment: CardBalanceInfoShowFragment) :
    (CardAccountInfo) -> Unit {
    override fun invoke(p1: CardAccountInfo) {
        // requireView throws if the fragment has no view, so this must run while the view exists.
        fragment.requireView()
            .findViewById<AppCompatTextView>(R.id.tv_card_account).text =
            java.lang.String.format(
                "￥ %s",
                StringUtil.fenIntToYuanStr(p1.cardBalance)
            )
    }
}
