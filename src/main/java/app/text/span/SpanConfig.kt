/*
 * Builder-block contract for attaching click, typeface style and color spans to one piece of text.
 */
package app.text.span

import android.view.View
import androidx.annotation.Size

interface SpanConfig {

    fun addClickable(underline: Boolean, onClick: (View) -> Unit)

    fun addStyle(style: Int)

    fun addColor(@Size(min = 1) colorString: String)
}
