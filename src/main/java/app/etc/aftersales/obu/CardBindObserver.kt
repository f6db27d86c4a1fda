/*
 * Observes a selected card-bind value. It shows the value's card number in the selector text and,
 * when a number exists, asks the view model to submit it. A null value only clears the text.
 */
package app.etc.aftersales.obu

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.privevia.nmairrecharge.R

class CardBindObserver<T>(private val fragment: KOBUUnReportLossFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast assumes T is CardBindBean. Any other non-null type throws ClassCastException.
        val bean = value as CardBindBean?
        if (bean != null) {
            val id = fragment.view?.findViewById<AppCompatTextView?>(R.id.tv_card_obu_number_select)
            id?.text = bean.cardNo
            // A bean without cardNo shows empty text and triggers no submitTermination call. The
            // other two arguments are always null.
            bean.cardNo?.let {
                fragment.viewModel.submitTermination(it, null, null)
            }
        } else {
            val id = fragment.view?.findViewById<AppCompatTextView?>(R.id.tv_card_obu_number_select)
            id?.text = ""
        }
    }
}
