/*
 * Maps each UiState for the all-records screen onto its views, choosing between the list container
 * and the no-message panel, and passes the fragment to its static updateRefreshState helper with a
 * flag for each state.
 */
package app.mine.etcorder.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState
import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment

class AllRecordStateObserver(val fragment: EtcOrderAllRecordFragment) : Observer<UiState> {
    override fun onChanged(uiState: UiState) {
        // These are separate if checks rather than else-if, and a UiState subtype matched by none
        // of them leaves the views untouched.
        if (uiState is EmptyState) {
            fragment.viewBinding.rlView.isVisible = true
            fragment.viewBinding.clNoMessage.isVisible = false
            EtcOrderAllRecordFragment.updateRefreshState(fragment, true)
        }
        if (uiState is LoadingState) {
            fragment.viewBinding.rlView.isVisible = false
            fragment.viewBinding.clNoMessage.isVisible = true
            fragment.viewBinding.tvNoMessage.text = "数据未找到"
            EtcOrderAllRecordFragment.updateRefreshState(fragment, true)
        }
        // This is the only branch that passes false to updateRefreshState, and the only one that
        // shows the state's own text.
        if (uiState is MessageState) {
            val text = uiState.text

            fragment.viewBinding.rlView.isVisible = false
            fragment.viewBinding.clNoMessage.isVisible = true
            fragment.viewBinding.tvNoMessage.text = text
            EtcOrderAllRecordFragment.updateRefreshState(fragment, false)
        }
    }
}
