/*
 * Adapts TextWatcher to one lambda that receives the field's full text on each change; the before
 * and after callbacks do nothing.
 */
package app.invoice.steps

import android.text.Editable
import android.text.TextWatcher

/**
 * 简化的TextWatcher实现
 * 只关注 onTextChanged 回调，其他两个方法提供空实现
 */
class TextChangeListener(private val callback: (String) -> Unit) : TextWatcher {

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // A null sequence returns without calling the callback.
            s ?: return
            // The callback receives the whole current text, not only the changed range given by
            // start, before and count.
            callback(s.toString()
            )
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun afterTextChanged(s: Editable?) {}
}
