/*
 * Scrolls the un-report-loss scroll view fully down. It is posted by the card info handler and
 * requires the fragment's view to still exist when it runs, since the view is read with a non-null
 * assertion.
 */
package app.etc.aftersales.obu

import android.widget.ScrollView
import com.privevia.nmairrecharge.R

class ScrollToBottom(
    private val holder: CardBindInfoHandler
) : Runnable {
    override fun run() {
        val mScrollView = holder.fragment.view!!.findViewById<ScrollView>(R.id.sv_un_report_loss)
        mScrollView.fullScroll(ScrollView.FOCUS_DOWN)
    }
}
