package app.text.span

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Builds this view's text from styled segments; clickable segments get link movement. */
fun TextView.setSpanText(block: SpanTextBuilder.() -> Unit) {
    val spanBuilder = SpanTextBuilder(this).apply(block)
    text = spanBuilder.builder
    if (spanBuilder.hasClickable) {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
}
