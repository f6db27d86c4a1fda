/*
 * TextWatcher that passes each non-null text change, as a String, to the owning
 * LicensePlateInput's textChangedListener. The lifecycle owner and view are only stored, and the
 * before and after callbacks do nothing.
 */
package app.features.webview.compose

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner

class LicensePlateTextWatcher(
    val input: LicensePlateInput,
    val lifecycleOwner: LifecycleOwner,
    val view: View,
    context: Context
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs on every edit, including programmatic setText calls, so the listener sees each
     * intermediate value.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null) return
        fun emitValue() {
            val text = s.toString()
            input.textChangedListener(text)
        }
        emitValue()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
