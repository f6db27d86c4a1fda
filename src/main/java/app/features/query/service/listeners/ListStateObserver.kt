/*
 * Shows the card list page's state area or its list, depending on each UiState it receives. The
 * three checks are separate ifs, so a state matching none of them leaves the views unchanged.
 */
package app.features.query.service.listeners

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState
import com.app.features.query.service.BillSelectCardAccountFragment
import com.app.features.webview.R

class ListStateObserver<T>(
    private val fragment: BillSelectCardAccountFragment
) : Observer<UiState> {
    override fun onChanged(state: UiState) {
        // A loading state shows the state area with an empty-list image and hint, and hides the
        // list.
        if (state is LoadingState) {
            fragment.viewBinding.stateGroup.visibility = View.VISIBLE
            fragment.viewBinding.listView.visibility = View.GONE
            fragment.viewBinding.stateImage.setImageResource(R.mipmap.img_cp_nomessage)
            val text = fragment.viewModel.searchTextLive.getValue()
            @StringRes
            val emptyText = if (text.isNullOrEmpty() || fragment.viewModel.allCards.isEmpty()) R.string.bindcard_empty_hint else R.string.bindcard_empty_hint_2
            fragment.viewBinding.stateText.setText(emptyText)
        }
        // An empty state hides the state area and reveals the list.
        if (state is EmptyState) {
            fragment.viewBinding.stateGroup.visibility = View.GONE
            fragment.viewBinding.listView.visibility = View.VISIBLE
        }
        // A message state shows its own text with a different image.
        if (state is MessageState) {
            val text = state.text
            fragment.viewBinding.stateGroup.visibility = View.VISIBLE
            fragment.viewBinding.listView.visibility = View.GONE
            fragment.viewBinding.stateImage.setImageResource(R.mipmap.img_nomessage)
            fragment.viewBinding.stateText.setText(text)
        }
    }
}
