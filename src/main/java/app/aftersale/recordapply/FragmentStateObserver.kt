/*
 * Maps each UiState from the fail fragment's view model onto the list and placeholder views and
 * ends any running refresh through updateRefreshState.
 */
package app.aftersale.recordapply

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState

class FragmentStateObserver(
    private val fragment: AfterSaleApplyFailFragment
) : Observer<UiState> {
    /**
     * The three checks are independent ifs; a null state or an unmatched type changes no view and
     * leaves a running refresh going.
     */
    override fun onChanged(it: UiState?) {
        if (it is EmptyState) {
            fragment.viewBinding.rlView.visibility = View.VISIBLE
            fragment.viewBinding.clNoMessage.visibility = View.GONE
            AfterSaleApplyFailFragment.updateRefreshState(fragment, true)
        }
        // LoadingState hides the list, shows the placeholder with a fixed text, and finishes the
        // refresh as successful.
        if (it is LoadingState) {
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = "数据未找到"
            AfterSaleApplyFailFragment.updateRefreshState(fragment, true)
        }
        // Only MessageState finishes the refresh as failed; the placeholder then shows the state's
        // own text.
        if (it is MessageState) {
            val msg = it.text
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = msg
            AfterSaleApplyFailFragment.updateRefreshState(fragment, false)
        }
    }
}
