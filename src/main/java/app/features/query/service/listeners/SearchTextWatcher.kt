/*
 * Shows the clear-text icon and the divider line under the search box only while the box has text.
 * The before-change and on-change callbacks do nothing.
 */
package app.features.query.service.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.features.query.service.OutletsQueryFragment
import com.privevia.nmairrecharge.R

class SearchTextWatcher(private val fragment: OutletsQueryFragment) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * requireView throws if the fragment has no view, so this must fire only while the view
     * exists.
     */
    override fun afterTextChanged(editable: Editable?) {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either case hides
        // both views.
        if (TextUtils.isEmpty(editable)) {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_clear_text).visibility =
                View.GONE
            fragment.requireView().findViewById<View>(com.app.features.webview.R.id.vv_line_one).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_clear_text).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<View>(com.app.features.webview.R.id.vv_line_one).visibility = View.VISIBLE
        }
    }
}
