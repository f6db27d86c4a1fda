/*
 * Switches between the record list and the message panel for each UI state, then ends any running
 * refresh through EtcOrderRecordListFragment.updateRefreshLayout. The checks are separate ifs, so
 * other UiState types leave the screen unchanged.
 */
package app.mine.etcorder.ui

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState

class StateObserver(private val fragment: EtcOrderRecordListFragment) : Observer<UiState> {
    override fun onChanged(state: UiState) {
        // Shows the list, hides the message panel and ends the refresh as successful.
        if (state is EmptyState) {
            fragment.viewBinding.rlView.visibility = View.VISIBLE
            fragment.viewBinding.clNoMessage.visibility = View.GONE
            EtcOrderRecordListFragment.updateRefreshLayout(fragment, true)
        }
        // Hides the list and shows the panel with a fixed text.
        if (state is LoadingState) {
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = "数据未找到"
            EtcOrderRecordListFragment.updateRefreshLayout(fragment, true)
        }
        // Shows the state's own text in the panel and ends the refresh as failed.
        if (state is MessageState) {
            val message = state.text
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = message
            EtcOrderRecordListFragment.updateRefreshLayout(fragment, false)
        }
    }
}
