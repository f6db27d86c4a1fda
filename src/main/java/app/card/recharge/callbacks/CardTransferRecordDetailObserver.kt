/*
 * Fills CardTransferRecordDetailFragment from a CardTransferRecordDetail emission. The result
 * banner and the visible button come from the fragment's "State" argument, not from the record.
 * The amount (fen shown as yuan), order number, time and channel come from the record, and the
 * card number comes from the "CardNo" argument. Each view lookup is cast to a nullable type and
 * used through safe calls, so a view that is not found is skipped.
 */
package app.card.recharge.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.CardTransferRecordDetail
import com.app.library.tools.components.utils.StringUtil

/**
 * 展示圈存结果数据
 */
class CardTransferRecordDetailObserver<T : Any>(
    val fragment: com.app.features.card.recharge.CardTransferRecordDetailFragment
) : Observer<T> {

    override fun onChanged(data: T) {
        // The emitted value must be a CardTransferRecordDetail, or this cast throws.
        val cardTransferRecord = data as CardTransferRecordDetail
        // State 3 shows success with only the back button, and state 1 shows failure with only the
        // error handling button. Any other value, or missing arguments, leaves the banner and both
        // buttons as they were.
        when (fragment.arguments?.getInt("State")) {
            3 -> {
                com.app.features.card.recharge.CardTransferRecordDetailFragment.showResult(
                    fragment,
                    true,
                    fragment.getString(R.string.transfer_success)
                )

                (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.btn_back) as AppCompatButton?)?.visibility = View.VISIBLE
                (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.btn_handle_error) as AppCompatButton?)?.visibility = View.GONE
            }

            1 -> {
                com.app.features.card.recharge.CardTransferRecordDetailFragment.showResult(
                    fragment,
                    false,
                    fragment.getString(R.string.transfer_error)
                )

                (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.btn_back) as AppCompatButton?)?.visibility = View.GONE
                (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.btn_handle_error) as AppCompatButton?)?.visibility = View.VISIBLE

            }
        }
        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_recharge_money) as AppCompatTextView?)
            ?.setText(StringUtil.fenIntToYuanStr(cardTransferRecord.amount))

        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_recharge_order_number) as AppCompatTextView?)
            ?.text = cardTransferRecord.orderNo ?: ""

        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_recharge_time) as AppCompatTextView?)
            ?.text = cardTransferRecord.consumeTime ?: ""

        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_card_no) as AppCompatTextView?)?.text =
            try {
                // If formatCardNumber throws, the catch shows the raw argument instead, or empty
                // text when the argument is absent.
                StringUtil.formatCardNumber(fragment.arguments?.getString("CardNo"))
            } catch (e: Exception) {
                fragment.arguments?.getString("CardNo") ?: ""
            }
        (fragment.requireView().findViewById<android.view.View>(com.privevia.nmairrecharge.R.id.tv_recharge_channel) as AppCompatTextView?)?.let { view ->
            val rechargeChannel: String = when (cardTransferRecord.channelNo.orEmpty()) {
                "78358221553" -> fragment.getString(R.string.tv_changjieyun_app)
                "16354171261" -> fragment.getString(R.string.tv_changjieyun_app)
                "10917895992" -> fragment.getString(R.string.self_service_terminal)
                "99857374713" -> fragment.getString(R.string.web_portals)
                else -> ""
            }
            // A null or unrecognised channelNo reaches the else branch and clears the field; two
            // of the listed codes share one label.
            view.text = rechargeChannel
        }
    }
}
