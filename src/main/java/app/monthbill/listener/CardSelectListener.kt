/*
 * Applies the card picked on a wheel in a bottom sheet: updates the fragment's card number, plate
 * text and keyword from that entry, closes the sheet and re-queries the selected month's bill.
 */
package app.monthbill.listener

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.monthbill.MonthBillQueryFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import com.zyyoona7.wheel.WheelView

class CardSelectListener(val fragment: MonthBillQueryFragment,
                         val cards: List<CardBindBean>,
                         val cardWheel: WheelView<*>,
                         val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.apply {
            requireView().findViewById<TextView>(R.id.tv_card_no).apply {
                // selectedItemPosition indexes cards, so the wheel must list its items in the same
                // order as cards.
                text = StringUtil.formatCardNumber(cards[cardWheel.selectedItemPosition].cardNo)
            }

            requireView().findViewById<AppCompatTextView>(R.id.tv_plate).apply {
                text = StringBuilder().append(cards[cardWheel.selectedItemPosition].vehiclePlate)
                    .append("   ")
                    .append(StringUtil.getVehPlateColorString(cards[cardWheel.selectedItemPosition].vehicleColor))
                    .toString()

            }
            keyword = cards[cardWheel.selectedItemPosition].cardNo
            // Qualified so the listener's own sheet is dismissed rather than a same-named member
            // of the fragment, which is the nearer receiver inside apply.
            this@CardSelectListener.dialog.dismiss()
            selectedTab = cardWheel.selectedItemPosition
            viewModel.queryMonthBill(requireContext(), "1501" + keyword, selectedMonth)
        }

    }

}
