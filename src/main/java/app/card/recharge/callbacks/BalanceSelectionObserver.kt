/*
 * Refreshes the two balance option icons and the amount field of
 * CardRechargeStepTwoStepOneFragment whenever the observed value changes. The choice is read from
 * cardViewModel.isStatusOne and isStatusTwo rather than from the emitted value. isStatusOne marks
 * the account balance icon selected and keeps the amount field editable. isStatusTwo marks the
 * refund icon selected, fills the field with refundMoney in yuan and clears any preset amount
 * button.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.app.features.card.recharge.CardRechargeStepTwoStepOneFragment
import com.app.features.webview.R
import com.app.library.tools.components.utils.StringUtil

/**
 * 账户余额退款
 */
class BalanceSelectionObserver<T : Any>(
    val fragment: CardRechargeStepTwoStepOneFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        // The emitted value must be an Int, or this cast throws.
        val action = data as Int
        val accountIcon =
            if (fragment.cardViewModel.isStatusOne)
                R.mipmap.icon_user_selected
            else
                R.mipmap.icon_user_unselected

        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.iv_account_balance_money) as AppCompatImageView)
            .setImageResource(accountIcon)

        val refundIcon =
            if (fragment.cardViewModel.isStatusTwo)
                R.mipmap.icon_user_selected
            else
                R.mipmap.icon_user_unselected
        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.icon_refund_balance_money) as AppCompatImageView)
            .setImageResource(refundIcon)

        // When the refund option is off, the field is emptied so an earlier refund amount does not
        // stay behind.
        val refundString =
            if (fragment.cardViewModel.isStatusTwo)
                StringUtil.fenIntToYuanStr(fragment.refundMoney)
            else
                ""
        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.ed_recharge_money) as AppCompatEditText?)
            ?.setText(refundString)

        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.ed_recharge_money) as AppCompatEditText?)
            ?.isEnabled = fragment.cardViewModel.isStatusOne

        // Resetting selectedButtonId to 0 and deselecting the button stops a preset amount from
        // still looking chosen next to the refund amount.
        if (fragment.cardViewModel.isStatusTwo) {
            fragment.selectedButtonId = 0
            fragment.selectedButton?.isSelected = false
        }

    }
}
