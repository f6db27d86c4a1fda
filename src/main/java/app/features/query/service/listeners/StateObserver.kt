/*
 * Switches the card selection screen between its list and a state panel with an image and a
 * message, according to the UiState it receives. LoadingState and MessageState hide the list and
 * show the panel, while EmptyState does the reverse. Any other state type leaves the views as they
 * are.
 */
package app.features.query.service.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState
import com.app.features.query.service.BillSelectCardAccountFragment
import com.app.features.webview.R

class StateObserver(private val fragment: BillSelectCardAccountFragment) : Observer<UiState> {
    override fun onChanged(state: UiState) {
        if (state is LoadingState) {
            fragment.viewBinding.stateGroup.visibility = View.VISIBLE
            fragment.viewBinding.listView.visibility = View.GONE
            fragment.viewBinding.stateImage.setImageResource(R.mipmap.img_cp_nomessage)
            fragment.viewBinding.stateText.setText(
                fragment.viewModel.searchTextLive.value.let {
                    if (it?.isNotEmpty() == true && fragment.viewModel.allCards.isNotEmpty()) {
                        R.string.bindcard_empty_hint_2
                    } else {
                        R.string.bindcard_empty_hint
                    }
                }
            )
        }
        if (state is EmptyState) {
            fragment.viewBinding.stateGroup.visibility = View.GONE
            fragment.viewBinding.listView.visibility = View.VISIBLE
        }
        if (state is MessageState) {
            // MessageState supplies its own text instead of a string resource.
            val message = state.text
            fragment.viewBinding.stateGroup.visibility = View.VISIBLE
            fragment.viewBinding.listView.visibility = View.GONE
            fragment.viewBinding.stateImage.setImageResource(R.mipmap.img_nomessage)
            fragment.viewBinding.stateText.text = message
        }
    }
}
