/*
 * Maps each UiState emitted for the blacklist screen onto the visibility of three areas: the state
 * group, the list and the no-history text. Loading, empty and message states each set all three,
 * while a null or any other state leaves the views untouched.
 */
package app.features.query.service.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.ui.state.UiState
import com.app.features.query.service.BlackListQueryFragment
import com.app.features.webview.R

class BlackListStateObserver<T>(
    val fragment: BlackListQueryFragment
) : Observer<UiState> {
    override fun onChanged(state: UiState?) {
        if (state is LoadingState) {
            fragment.viewBinding.stateGroup.visibility = View.GONE
            fragment.viewBinding.listView.visibility = View.GONE
            fragment.viewBinding.tvNoHistoryRecord.visibility = View.VISIBLE
        }
        if (state is EmptyState) {
            fragment.viewBinding.stateGroup.visibility = View.GONE
            fragment.viewBinding.tvNoHistoryRecord.visibility = View.GONE
            fragment.viewBinding.listView.visibility = View.VISIBLE
        }
        // Only the message state fills the state group, with a fixed no-message image and the
        // state's text, and it hides both other areas.
        if (state is MessageState) {
            val message = state.text
            fragment.viewBinding.stateGroup.visibility = View.VISIBLE
            fragment.viewBinding.stateImg.setImageResource(R.mipmap.img_nomessage)
            fragment.viewBinding.stateText.text = message
            fragment.viewBinding.listView.visibility = View.GONE
            fragment.viewBinding.tvNoHistoryRecord.visibility = View.GONE
        }
    }
}
