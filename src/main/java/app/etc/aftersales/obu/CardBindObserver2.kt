/*
 * Watches card-bind data for the report-loss screen: a non-null value fills the card number field
 * and, when it carries a card number, calls submitReportLoss with that number and two nulls, while
 * null clears the field.
 */
package app.etc.aftersales.obu

import android.widget.TextView
import androidx.lifecycle.Observer
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.privevia.nmairrecharge.R

class CardBindObserver2<T>(val fragment: KOBUReportLossFragment): Observer<CardBindBean?> {
    override fun onChanged(cardBindInfoBean: CardBindBean?) {
        if (cardBindInfoBean != null) {
            fragment.view?.findViewById<TextView>(R.id.tv_card_obu_number_select)?.setText(cardBindInfoBean.cardNo)
            cardBindInfoBean.cardNo?.let {
                fragment.viewModel.submitReportLoss(it, null, null)
            }
        } else {
            fragment.view?.findViewById<TextView>(R.id.tv_card_obu_number_select)?.setText("")
        }
    }

}
