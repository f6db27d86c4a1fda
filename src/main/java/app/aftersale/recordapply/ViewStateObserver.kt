/*
 * Switches the apply fragment between its list container rlView and its no-message panel according
 * to the UI state, then ends the refresh through AfterSaleApplyFragment.finishRefreshing.
 * EmptyState shows the list. LoadingState shows the panel with the fixed text 数据未找到. MessageState
 * shows the panel with the state's own text.
 */
package app.aftersale.recordapply

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState

internal class ViewStateObserver(private val viewModel: AfterSaleApplyFragment) : Observer<UiState> {

    /**
     * The checks are separate ifs; a null state, or a state of any other type, changes no view and
     * does not end the refresh.
     */
    override fun onChanged(state: UiState?) {
        if (state is EmptyState) {
            viewModel.viewBinding.rlView.visibility = View.VISIBLE
            viewModel.viewBinding.clNoMessage.visibility = View.GONE
            AfterSaleApplyFragment.finishRefreshing(viewModel, true)
        }

        if (state is LoadingState) {
            viewModel.viewBinding.rlView.visibility = View.GONE
            viewModel.viewBinding.clNoMessage.visibility = View.VISIBLE
            viewModel.viewBinding.tvNoMessage.text = "数据未找到"
            AfterSaleApplyFragment.finishRefreshing(viewModel, true)
        }

        if (state is MessageState) {
            val message = state.text
            viewModel.viewBinding.rlView.visibility = View.GONE
            viewModel.viewBinding.clNoMessage.visibility = View.VISIBLE
            viewModel.viewBinding.tvNoMessage.text = message
            // Only this state passes false to finishRefreshing; the other two pass true.
            AfterSaleApplyFragment.finishRefreshing(viewModel, false)
        }
    }
}
