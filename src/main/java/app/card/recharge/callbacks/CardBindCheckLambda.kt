/*
 * Checks the bound-card list for the fragment's card number. On a match it starts a balance
 * transfer; otherwise it asks the view model to query that card number.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardRechargeStepOneFragment
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean

class CardBindCheckLambda(private val fragment: CardRechargeStepOneFragment) :
    (DataList<*>) -> Unit {
    override fun invoke(it: DataList<*>) {
        // 校验 CardNo
        if (it.module.any { bindBean -> fragment.cardNo == (bindBean as CardBindBean).cardNo }) {
            // Sends the characters at indices 8 to 11 of verifyCode; a code shorter than 12
            // characters throws.
            fragment.stepOneViewModel
                .transferBalance(
                    fragment.cardNo,
                    fragment.verifyCode.substring(8, 12)
                )
        } else {
            fragment.stepOneViewModel.queryCardNo(fragment.cardNo)
        }
    }
}
