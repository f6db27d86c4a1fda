/*
 * Reacts to a bound card chosen from a list: it stores the card number in the fragment view
 * model's mutableMessage and then queries refund records for that card.
 */
package app.features.refund.query.listener

import com.app.features.refund.query.RefundQueryFragment
import com.app.library.remote.data.model.bean.CardBindBean

class CardBindSelectedLambda(
    private val fragment: RefundQueryFragment
) : Function1<CardBindBean, Unit> {
    override fun invoke(selectedBean: CardBindBean) {
        val cardNo = selectedBean.cardNo
        fragment.viewModel.mutableMessage.value = selectedBean.cardNo
        RefundQueryFragment.run { fragment.queryRefundRecords(cardNo) }
    }
}
