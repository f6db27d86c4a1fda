/*
 * Failure callback for a balance query on the card balance screen: when the failed result has type
 * 5, it puts the query-failed string resource into the account text view, and any other type is
 * ignored.
 */
package app.card.recharge.callbacks

import android.widget.TextView
import com.app.features.card.recharge.CardBalanceInfoShowFragment
import com.app.library.remote.data.model.BaseModel
import com.privevia.nmairrecharge.R

class BalanceQueryFailLambda(
    private val fragment: CardBalanceInfoShowFragment
) : Function1<BaseModel, Unit> {
    override fun invoke(baseModel: BaseModel) {
        val type = baseModel.type

        if (type == 5) {
            val findViewById =
                this.fragment.requireView().findViewById<TextView>(R.id.tv_card_account)
            findViewById.text =
                this.fragment.getString(com.app.features.webview.R.string.tv_card_query_account_balance_fail)
        }
    }
}
