/*
 * Recolours a separate view when the watched view's focus changes: color_659bec while focused,
 * color_ebebeb after focus is lost.
 */
package app.features.webview.compose

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.app.features.webview.R

internal class FocusBackgroundListener(
        private val owner: LifecycleOwner,
        private val view: View,
        private val context: Context
) : View.OnFocusChangeListener {
    override fun onFocusChange(focusView: View, focused: Boolean) {
        Unit.run {
            // The when yields a colour int, which let passes on, so both branches share one
            // setBackgroundColor call.
            when {
                focused -> ContextCompat.getColor(context, R.color.color_659bec)
                else -> ContextCompat.getColor(context, R.color.color_ebebeb)
            }.let {
                view.setBackgroundColor(it)
            }
        }
    }
}
