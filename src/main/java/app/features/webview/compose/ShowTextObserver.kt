/*
 * Shows each LiveData string in the text view, using empty text for null.
 */
package app.features.webview.compose

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

internal class ShowTextObserver(private val view: AppCompatTextView) : Observer<String> {

    override fun onChanged(message: String?) {
        view.text = message ?: ""
    }
}
