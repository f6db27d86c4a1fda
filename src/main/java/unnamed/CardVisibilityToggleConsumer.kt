/*
 * Reacts to each emitted Unit by flipping a visibility flag on an EtcRechargeFragment and
 * rewriting that fragment's views to match. Variant 0 covers the single-card block, kept in
 * cardInfoShown, and variant 1 covers the multi-card totals, kept in manyCardInfoVisible.
 * Successive emissions therefore alternate between the masked and revealed states. Every view is
 * looked up again through requireView, so the fragment's view must exist when an emission arrives.
 */
package unnamed

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.etc.aftersales.EtcRechargeFragment
import com.app.features.webview.R
import com.app.library.tools.components.utils.StringUtil
import io.reactivex.functions.Consumer

/**
 * Toggles between showing and masking card details: variant 0 for the single card info,
 * variant 1 for the card count and money totals.
 */
class CardVisibilityToggleConsumer(val variant: Int, val fragment: Any) : Consumer<Unit> {
    /**
     * Each branch inverts its flag before touching any view, so the flag already describes the
     * state the views are being moved into.
     */
    override fun accept(value: Unit) {
        // The fragment must be an EtcRechargeFragment; variants other than 0 or 1 throw
        // NullPointerException.
        when (this.variant) {
            0 -> {
                val host = fragment as EtcRechargeFragment
                // When cardInfoShown is true the details are visible, so this branch hides them:
                // the button gets icon_eye and the info, hint and plate-hint views receive fixed
                // resource strings.
                if (host.cardInfoShown) {
                    host.cardInfoShown = false
                    (host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.btn_visible_gone) as AppCompatImageButton)
                        .setImageResource(R.mipmap.icon_eye)
                    val cardInfoView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_card_info_gone) as AppCompatTextView
                    cardInfoView.text = host.getString(R.string.etc_info_hint)
                    val hintView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_card_gone_hint_one) as AppCompatTextView
                    hintView.text = host.getString(R.string.etc_gone_hint)
                    // Without a cardBindBean the plate view keeps whatever text it had. A plate of
                    // length 7 is cut to its first character, and an empty plate makes substring
                    // throw StringIndexOutOfBoundsException.
                    if (host.cardBindBean != null) {
                        val plateView: TextView =
                            host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_card_vehicle_plate_gone) as AppCompatTextView
                        // Only the first character of the plate stays visible
                        plateView.text = host.cardBindBean!!.vehiclePlate.substring(0, 1)
                    }
                    val plateHintView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_card_vehicle_plate_gone_hint) as AppCompatTextView
                    plateHintView.text = host.getString(R.string.etc_gone_hint_two)
                } else {
                    // The reveal path sets icon_eyeclose_cz, the opposite of the masking path's
                    // icon, so the button image follows the flag.
                    host.cardInfoShown = true
                    (host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.btn_visible_gone) as AppCompatImageButton)
                        .setImageResource(R.mipmap.icon_eyeclose_cz)
                    // Unlike the masking branch, which sets every field inline, restoring the full
                    // text is left to bindCardViews.
                    EtcRechargeFragment.bindCardViews(host)
                }
            }
            1 -> {
                val host = fragment as EtcRechargeFragment
                // This uses the same toggle pattern as variant 0, but both the masked and the
                // revealed texts for the multi-card panel are built inline.
                if (host.manyCardInfoVisible) {
                    host.manyCardInfoVisible = false
                    (host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.btn_many_card_visible_gone) as AppCompatImageButton)
                        .setImageResource(R.mipmap.icon_eye)
                    val cardNumberView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_card_number) as AppCompatTextView
                    // The masked texts are fixed literals with asterisks in place of the count and
                    // amounts, so they read no fragment data.
                    cardNumberView.text = "\u6570\u91cf\uff1a* \u5f20"
                    val accountMoneyView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_account_all_money) as AppCompatTextView
                    accountMoneyView.text = "\u5145\u503c\u603b\u91d1\u989d\n******\u5143"
                    val rechargeMoneyView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_recharge_all_money) as AppCompatTextView
                    rechargeMoneyView.text = "\u5708\u5b58\u603b\u91d1\u989d\n******\u5143"
                } else {
                    host.manyCardInfoVisible = true
                    (host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.btn_many_card_visible_gone) as AppCompatImageButton)
                        .setImageResource(R.mipmap.icon_eyeclose_cz)
                    val cardNumberView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_card_number) as AppCompatTextView
                    // pendingCount is placed between the same prefix and suffix escapes as in the
                    // masked literal. For example, a count of 3 gives the prefix, then 3, then the
                    // suffix.
                    cardNumberView.text = "\u6570\u91cf\uff1a" + host.pendingCount + "\u5f20"
                    val accountMoneyView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_account_all_money) as AppCompatTextView
                    // This keeps the masked text's newline layout and puts the result of
                    // StringUtil.fenToYuanStr on lastTransferTime where the asterisks were.
                    accountMoneyView.text =
                        "\u5145\u503c\u603b\u91d1\u989d\n" + StringUtil.fenToYuanStr(host.lastTransferTime) + "\u5143"
                    val rechargeMoneyView: TextView =
                        host.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_recharge_all_money) as AppCompatTextView
                    // The second amount line is built the same way from lastRefreshTime.
                    rechargeMoneyView.text =
                        "\u5708\u5b58\u603b\u91d1\u989d\n" + StringUtil.fenToYuanStr(host.lastRefreshTime) + "\u5143"
                }
            }
            else -> throw NullPointerException()
        }
    }
}
