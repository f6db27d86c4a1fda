/*
 * Copies each observed value into an EditText, but only when it differs from the current text, and
 * moves the cursor to the end.
 */
package app.invoice.steps

import android.widget.EditText
import androidx.lifecycle.Observer

/**
 * 文本绑定观察者
 */
class TextBindingObserver<T>(private val editText: EditText) : Observer<T> where T : Any {

    override fun onChanged(value: T?) {
        // A null or non-String value makes this cast throw.
        val text = value as String
        // Skipping equal text keeps the cursor in place and avoids firing the field's text
        // watchers again.
        if (editText.text?.toString() != text) {
            editText.setText(text)
            editText.setSelection(text.length)
        }
    }
}
