/*
 * Collects the spans requested for one piece of text into spans, in call order, for
 * SpanTextBuilder to apply. The three nullable fields keep the last span of each kind.
 */
package app.text.span

import android.graphics.Color
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.Size

class SpanConfigurator(textView: TextView) : SpanConfig {
    var clickSpan: ClickableSpan? = null
    var styleSpan: StyleSpan? = null
    var colorSpan: ForegroundColorSpan? = null
    val spans: MutableList<CharacterStyle> = mutableListOf()
    var enabled = true

    override fun addClickable(underline: Boolean, onClick: (View) -> Unit) {
        clickSpan = CallbackClickableSpan(onClick).also { spans.add(it) }
        // Added after the clickable span so that, on the same range, it overrides the underline
        // that ClickableSpan turns on and keeps the link color.
        if (!underline) spans.add(LinkColorSpan())
    }

    override fun addStyle(style: Int) {
        // Styles outside 0..3 (the Typeface NORMAL to BOLD_ITALIC values) are ignored and create
        // no span.
        if (style in 0..3)
            styleSpan = StyleSpan(style).also { spans.add(it) }
    }

    override fun addColor(@Size(min = 1) colorString: String) {
        // Color.parseColor throws IllegalArgumentException for an unrecognized string such as
        // "#12". Each call adds another span to the list.
        colorSpan = ForegroundColorSpan(Color.parseColor(colorString)).also { spans.add(it) }
    }

    private class CallbackClickableSpan(private val click: (View) -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            click(widget)
        }
    }
}
