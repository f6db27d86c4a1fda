/*
 * Runs an outlet search when the keyboard's search action is pressed, after hiding the keyboard.
 */
package app.features.query.service.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.app.features.query.service.OutletsQueryFragment
import com.privevia.nmairrecharge.R

class SearchEditorActionListener(private val fragment: OutletsQueryFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed with true; any other action returns false, so default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.hideKeyboard()
            // The trimmed text is kept in searchKey and also sent to loadNpointsByName, so "  abc
            // " becomes "abc" in both.
            fragment.searchKey =
                fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_search).text.toString()
                    .trim()
            fragment.viewModel.loadNpointsByName(
                fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_search).text.toString()
                    .trim()
            ); return true
        }
        return false
    }
}
