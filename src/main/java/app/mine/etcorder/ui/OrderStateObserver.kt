/*
 * Maps each UI state to which panel is shown and ends any running refresh. An empty state shows
 * the list and hides the no-message panel; a loading state hides the list and shows that panel
 * with a fixed text; a message state shows its own text there.
 */
package app.mine.etcorder.ui

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState

class OrderStateObserver(private val fragment: EtcOrderRecordListFragment3) : Observer<UiState> {
    /**
     * The three checks are independent, and a state that is none of them leaves the view and the
     * refresh untouched.
     */
    override fun onChanged(value: UiState) {
        if (value is EmptyState) {
            fragment.viewBinding.rlView.visibility = View.VISIBLE
            fragment.viewBinding.clNoMessage.visibility = View.GONE
            EtcOrderRecordListFragment3.endRefresh(fragment, true)
        }
        if (value is LoadingState) {
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = "数据未找到"
            EtcOrderRecordListFragment3.endRefresh(fragment, true)
        }
        // Only this branch ends the refresh as failed; the other two end it as succeeded.
        if (value is MessageState) {
            val messageText = value.text
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = messageText
            EtcOrderRecordListFragment3.endRefresh(fragment, false)
        }
    }
}
