/*
 * Reacts to RxJava events on the outlet search screen, using the type fixed at construction to
 * decide what happens; the emitted value itself is ignored. Type 0 asks the hosting view model to
 * go back. Type 1 resets the search: it empties the results, hides the result panel, the
 * more-results link, the clear icon and the divider, and blanks the input. Type 2 shows the result
 * list and panel but hides the more-results link.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.app.features.query.service.OutletsQueryFragment
import com.privevia.nmairrecharge.R

class OutletsQueryConsumer<T>(
    private val type: Int,
    private val fragment: OutletsQueryFragment
): io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        when (type) {
            0 -> {
                fragment.viewModelActivity.requestBack()
            }

            1 -> {
                // The shared searchResults list is emptied first, so handing it to setAdapterData
                // leaves the adapter with nothing to show.
                fragment.searchResults.clear()
                fragment.setAdapterData(fragment.searchResults)
                // requireView throws once the fragment's view is gone, so events must arrive while
                // the view exists.
                fragment.requireView().findViewById<LinearLayout>(R.id.cl_search_result).visibility = View.INVISIBLE
                fragment.requireView().findViewById<RecyclerView>(R.id.rl_search_result).visibility = View.GONE
                fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_show_more_result).visibility = View.INVISIBLE
                fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_clear_text).visibility = View.GONE
                fragment.requireView().findViewById<View>(com.app.features.webview.R.id.vv_line_one).visibility = View.GONE
                fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_search).setText("")
            }

            2 -> {
                fragment.requireView().findViewById<RecyclerView>(R.id.rl_search_result).visibility = View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.cl_search_result).visibility = View.VISIBLE
                fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_show_more_result).visibility = View.GONE
            }

            else -> {
                throw NullPointerException()
            }
        }
    }
}
