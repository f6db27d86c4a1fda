/*
 * Switches the detail fragment between its two layouts on each UiState; both visibilities come
 * from one flag, so exactly one shows.
 */
package app.mine.etcorder.ui

import android.view.View
import androidx.lifecycle.Observer
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import app.ui.state.EmptyState
import app.ui.state.UiState

/**
 * Shows the order detail layout for an [EmptyState], the state layout otherwise.
 */
class OrderStateObserver2(private val fragment: EtcOrderRecordDetailFragment) : Observer<UiState> {

    override fun onChanged(e: UiState?) {
        val b = fragment.viewBinding
        // A null state is not an EmptyState, so it shows the state layout.
        val empty = e is EmptyState
        b.orderDetailLayout.visibility = if (empty) View.VISIBLE else View.GONE
        b.stateLayout.visibility = if (!empty) View.VISIBLE else View.GONE
    }
}
