/*
 * Pads the activity's content view at the bottom by each emitted navigation bar height and keeps
 * the other three paddings; each value replaces the previous bottom padding rather than adding to
 * it.
 */
package app.mine.etcorder.ui

import androidx.lifecycle.Observer
import app.util.view.contentView
import com.app.features.mine.operation.etcorder.EtcOrderRecordActivity

class NavigationHeightObserver2(val activity: EtcOrderRecordActivity) : Observer<Int> {
    override fun onChanged(navigationBarHeight: Int) {
        val view = activity.contentView()
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBarHeight)
    }
}
