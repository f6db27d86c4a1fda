/*
 * Applies a successful outlet search to the fragment. A non-empty module list replaces the
 * fragment's cached results and adapter data and reveals the result area, while an empty one shows
 * a no-outlets toast and hides that area.
 */
package app.features.query.service.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.features.query.service.OutletsQueryFragment
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.Npoint
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class OutletsResultHandler(
    val fragment: OutletsQueryFragment
) : Function1<DataListModel<*>, Unit> {
    override fun invoke(model: DataListModel<*>) {
        if (model.module.size > 0) {
            // Clearing first makes the cached list hold only this response's items; the show-more
            // text is hidden while the list and header are shown.
            fragment.searchResults.clear()
            fragment.requireView().findViewById<LinearLayout>(R.id.cl_search_result).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_show_more_result).visibility =
                View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.rl_search_result).visibility =
                View.VISIBLE
            val module = model.module as List<Npoint>
            for (item in module) {
                fragment.searchResults.add(item)
            }
            // setAdapterData gets the same list that was copied into searchResults.
            fragment.setAdapterData(module)
        } else {
            ToastUtils.showShort(com.app.features.webview.R.string.tv_no_outlets)
            // This branch leaves searchResults as it was; INVISIBLE keeps layout space, while GONE
            // frees it.
            fragment.requireView().findViewById<LinearLayout>(R.id.cl_search_result).visibility =
                View.INVISIBLE
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_show_more_result).visibility =
                View.INVISIBLE
            fragment.requireView().findViewById<RecyclerView>(R.id.rl_search_result).visibility =
                View.GONE
        }
    }
}
