/*
 * Applies the same mapping to a text view: VISIBLE only on true, GONE on false or null, so hidden
 * text takes no layout space.
 */
package app.features.webview.compose

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

class TextViewVisibilityObserver(private val textView: AppCompatTextView) : Observer<Boolean> {

    override fun onChanged(isShow: Boolean?) {
        textView.visibility = when (isShow) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

}
