/*
 * Shows the first bound card's number and plate on the fragment's view, stores the whole list on
 * the fragment, then requests that card's bill for the selected month.
 */
package app.monthbill.listener

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.monthbill.MonthBillQueryFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R

class CardBindHandler(val fragment: MonthBillQueryFragment):(List<CardBindBean>) -> Unit {
    override fun invoke(cards: List<CardBindBean>) {
        // Index 0 is read unchecked, so the list must be non-empty.
        fragment.requireView().findViewById<TextView>(R.id.tv_card_no).apply {
            text = StringUtil.formatCardNumber(cards[0].cardNo)
        }
        fragment.cardBinds = cards
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_plate).apply{
            text = StringBuilder().append(cards[0].vehiclePlate).append("   ")
                .append(StringUtil.getVehPlateColorString(cards[0].vehicleColor)).toString()
        }
        // Set before the query because the request key is built from fragment.keyword.
        fragment.keyword = cards[0].cardNo
        fragment.viewModel.queryMonthBill(fragment.requireContext(), "1501" + fragment.keyword, fragment.selectedMonth)
    }

}
