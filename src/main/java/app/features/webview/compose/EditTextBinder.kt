/*
 * Copies LiveData strings into an edit text, skipping values equal to the current text so setText
 * doesn't reset the cursor.
 */
package app.features.webview.compose

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer

internal class EditTextBinder(private val editText: AppCompatEditText) : Observer<String> {

    override fun onChanged(message: String?) {
        if (editText.text?.toString() != message) {
            editText.setText(message)
        }
    }

}
