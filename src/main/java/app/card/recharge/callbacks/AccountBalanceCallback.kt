/*
 * Shows a card account's balance on the step-three repair fragment. When invoked with
 * CardAccountInfo, it formats cardBalance with StringUtil.fenIntToYuanStr and writes that text,
 * followed by 元, into tv_account_balance.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.library.tools.components.utils.StringUtil
import app.util.CommonUtils
import com.app.features.card.recharge.CardAbnormalRepairStepThreeFragment
import com.app.library.remote.data.model.bean.CardAccountInfo
import com.privevia.nmairrecharge.R

class AccountBalanceCallback(
    private val fragment: CardAbnormalRepairStepThreeFragment
) : Function1<CardAccountInfo, Unit> {

    override operator fun invoke(accountInfo: CardAccountInfo) {

        // Declared nullable; StringBuilder appends a null String as the text null, so the view
        // would then read null元.
        var balances: String? = StringUtil.fenIntToYuanStr(accountInfo.cardBalance)
        val tvAccountBalance = fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_account_balance)
        val sb = CommonUtils.newBuilderForText(tvAccountBalance, "tv_account_balance")
        val sb_result = sb.append( balances )
        val sb_result2 = sb_result.append( '元' )
        tvAccountBalance.text = sb_result2.toString()
    }
}
