/*
 * Maps each UiState onto the list and the no-message panel of AfterSaleOrderRecordApplyFragment,
 * and passes a success flag to its finishLoading.
 */
package app.aftersale.recordapply

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState

class AfterSaleStateObserver(private val fragment: AfterSaleOrderRecordApplyFragment) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        // The three checks are separate ifs, so a state matching none of them leaves the views and
        // loading untouched.
        if (value is EmptyState) {
            fragment.viewBinding.rlView.visibility = View.VISIBLE
            fragment.viewBinding.clNoMessage.visibility = View.GONE
            fragment.finishLoading(true)
        }
        // LoadingState hides the list and shows the panel with a fixed text, still reporting true.
        if (value is LoadingState) {
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.setText("数据未找到")
            fragment.finishLoading(true)
        }
        // Only this branch reports false, and it shows the state's own text.
        if (value is MessageState) {
            val msg = value.text
            fragment.viewBinding.rlView.visibility = View.GONE
            fragment.viewBinding.clNoMessage.visibility = View.VISIBLE
            fragment.viewBinding.tvNoMessage.setText(msg)
            fragment.finishLoading(false)
        }
    }
}
