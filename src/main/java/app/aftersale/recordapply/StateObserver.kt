/*
 * Turns each UiState from the applying fragment's view model into list and placeholder visibility
 * and finishes any running refresh.
 */
package app.aftersale.recordapply

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState

class StateObserver(
    private val fragment: AfterSaleApplyingFragment
) : Observer<UiState> {
    /**
     * A null or unmatched state falls through all three ifs, so it changes nothing and leaves a
     * running refresh going.
     */
    override fun onChanged(it: UiState?) {
        if (it is EmptyState) {
            fragment.viewBinding.rlView.visibility = View.VISIBLE
            fragment.viewBinding.clNoMessage.visibility = View.GONE
            AfterSaleApplyingFragment.updateRefreshState(fragment, true)
        }
        // LoadingState shows the placeholder with a fixed text instead of the list and counts the
        // refresh as successful.
        if (it is LoadingState) {
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = "数据未找到"
            AfterSaleApplyingFragment.updateRefreshState(fragment, true)
        }
        // MessageState puts its text in the placeholder and is the only state that ends the
        // refresh as failed.
        if (it is MessageState) {
            val msg = it.text
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.text = msg
            AfterSaleApplyingFragment.updateRefreshState(fragment, false)
        }
    }
}
