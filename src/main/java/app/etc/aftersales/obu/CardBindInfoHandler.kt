/*
 * Updates the un-report-loss screen from a card-bind info response. In the report-loss state it
 * shows the state panel and enables the apply button. In any other state it shows the error panel
 * with a state label and disables the button. Panel titles follow the tab id held in the view
 * model. A car-number query also shows the face card number and scrolls the page down. Every view
 * is looked up afresh, so view updates are skipped once the fragment has no view.
 */
package app.etc.aftersales.obu

import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardBindInfoBean
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR

class CardBindInfoHandler(
    val fragment: KOBUUnReportLossFragment
) : (DataObjectModel<*>) -> Unit {
    override fun invoke(dataObject: DataObjectModel<*>) {
        // This is read once up front. A tab id other than rb_card or rb_obu leaves the title text
        // as it was.
        val currentTabId: Int? = fragment.viewModel.state.value
        (dataObject.module as CardBindInfoBean).let {
            // Only the report-loss state counts as ready for applying. Every other state,
            // including normal, takes the error branch.
            if (it.cardState == CardBindInfoBean.CardState_ReportLoss) {
                // 已挂失
                fragment.view?.findViewById<ConstraintLayout?>(R.id.cl_card_error_state)
                    ?.visibility = View.GONE
                fragment.view?.findViewById<ConstraintLayout?>(R.id.cl_card_state)
                    ?.visibility = View.VISIBLE
                when (currentTabId) {
                    R.id.rb_card -> {
                        fragment.view
                            ?.findViewById<AppCompatTextView?>(R.id.tv_card_state_title)
                            ?.text = fragment.getString(WebviewR.string.tv_card_state)
                    }
                    R.id.rb_obu -> {
                        fragment.view
                            ?.findViewById<AppCompatTextView?>(R.id.tv_card_state_title)
                            ?.text = fragment.getString(WebviewR.string.tv_obu_state)
                    }
                }
                // Enabling happens even when the fragment's view is gone, since it does not depend
                // on the view lookups.
                fragment.setApplyButtonEnabled(true)
            } else {
                // 未挂失
                fragment.view?.findViewById<ConstraintLayout?>(R.id.cl_card_error_state)
                    ?.visibility = View.VISIBLE
                fragment.view?.findViewById<ConstraintLayout?>(R.id.cl_card_state)
                    ?.visibility = View.GONE
                when (currentTabId) {
                    R.id.rb_card -> {
                        fragment.view
                            ?.findViewById<AppCompatTextView?>(R.id.tv_card_error_state_title)
                            ?.text = fragment.getString(WebviewR.string.tv_card_state)
                    }
                    R.id.rb_obu -> {
                        fragment.view
                            ?.findViewById<AppCompatTextView?>(R.id.tv_card_error_state_title)
                            ?.text = fragment.getString(WebviewR.string.tv_obu_state)
                    }
                }
                // The button is disabled before the state text is set, so it stays off even if the
                // error text view is missing.
                fragment.setApplyButtonEnabled(false)
                fragment.view
                    ?.findViewById<AppCompatTextView?>(R.id.tv_card_error_state)?.let { cardErrState ->
                        cardErrState.text = when (it.cardState) {
                            // Normal and unused get their own labels. Any other state code falls
                            // to the generic disabled label.
                            CardBindInfoBean.CardState_Normal -> fragment.getString(WebviewR.string.card_normal)    //正常
                            CardBindInfoBean.CardState_UnUsed -> fragment.getString(WebviewR.string.tv_un_used)//未发行
                            else -> fragment.getString(WebviewR.string.tv_disable)//异常
                        }
                    }
            }
        }

        // Both buttons are toggled whatever the card state: the plate-check button hides and the
        // apply button shows.
        fragment.view?.findViewById<AppCompatButton?>(R.id.btn_check_vehicle_plate)
            ?.visibility = View.GONE
        fragment.view?.findViewById<AppCompatButton?>(R.id.btn_apply_unreport_loss)
            ?.visibility = View.VISIBLE

        // Only the car-number query type shows the card number row. Other types leave that row
        // untouched.
        when (fragment.viewModel.type.value) {
            R.id.rb_car_number -> {
                fragment.view
                    ?.findViewById<ConstraintLayout?>(R.id.cl_card_num_by_carnumber)?.visibility =
                    View.VISIBLE
                // A null faceCardNum sets null text, which the text view shows as empty.
                fragment.view
                    ?.findViewById<AppCompatTextView?>(R.id.tv_card_num_by_carnumber)?.text =
                    (dataObject.module as CardBindInfoBean?)?.faceCardNum
                // This is posted so the scroll runs after the newly shown row is laid out.
                // Scrolling immediately would not include its height.
                fragment.view?.findViewById<ScrollView?>(R.id.sv_un_report_loss)?.post(
                    ScrollToBottom(this)
                )
            }
        }
    }
}
