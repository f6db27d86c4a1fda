/*
 * Shows the selection icon only while the watched text is exactly six characters long, and hides
 * it otherwise; the two other callbacks do nothing.
 */
package app.bindcard.callbacks

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.features.etc.binding.BindCardInputInfoTwoFragment
import com.app.features.webview.R

class CheckCodeTextWatcher(
    private val fragment: BindCardInputInfoTwoFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Example: a fifth digit leaves the icon GONE, a sixth makes it VISIBLE, and a seventh
        // digit or a deletion hides it again; null or empty text also hides it.
        if (!TextUtils.isEmpty(s) && s.toString().length == 6) {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_org_value_select)
                .visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_org_value_select)
                .visibility = View.GONE
        }
    }
}
