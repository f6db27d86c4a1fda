/*
 * Span that paints text in the paint's link color and turns its underline off.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.UnderlineSpan

class LinkColorSpan : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
