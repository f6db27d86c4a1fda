/*
 * Accumulates styled text: each append runs its config block on a fresh SpanConfigurator and
 * applies the collected spans to just that piece.
 */
package app.text.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView

class SpanTextBuilder(
    private val textView: TextView
) {
    val builder = SpannableStringBuilder()
    /**
     * Matches builder's length only while text is added solely through append.
     */
    private var cursor = 0

    var hasClickable = false

    fun append(
        text: String,
        function: (SpanConfig.() -> Unit)?
    ) {
        val configurator = SpanConfigurator(textView).apply { function?.invoke(this) }
        val start = cursor
        builder.append(text)
        cursor += text.length

        if (configurator.clickSpan != null) hasClickable = true

        // Exclusive-exclusive bounds keep later appended text out of this span; appending "ab"
        // then "cde" gives ranges [0,2) and [2,5).
        configurator.spans.forEach { span ->
            builder.setSpan(span, start, cursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
