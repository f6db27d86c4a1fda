/*
 * Shows a loaded card list. It hides the empty hint, makes the RecyclerView visible and gives it a
 * new adapter over the list's module, with rows bound by CardListItemConverter. This undoes the
 * hidden-list state that CardUnbindResultHandler sets when no cards are found.
 */
package app.features.mine.operation.handlers

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.features.mine.operation.EtcCardListFragment
import com.app.library.remote.data.model.DataList
import com.app.library.tools.components.utils.AdapterHelper
import com.privevia.nmairrecharge.R

class CardListLoadHandler(private val fragment: EtcCardListFragment) : Function1<DataList<*>, Unit> {
    override fun invoke(dataList: DataList<*>) {
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_empty_hint).visibility = View.GONE
        fragment.requireView().findViewById<RecyclerView>(R.id.rl_card_list).visibility = View.VISIBLE
        // The module is cast unchecked to MutableList<Any>, so a module that is not a list throws.
        // Each call replaces the previous adapter.
        fragment.requireView().findViewById<RecyclerView>(R.id.rl_card_list).adapter =
            AdapterHelper.getAdapter(R.layout.item_card_info,
            CardListItemConverter(fragment), dataList.module as MutableList<Any>)
    }
}
