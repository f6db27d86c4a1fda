package app.invoice.adapter

import android.widget.TextView
import app.text.span.SpanConfig
import app.text.span.SpanTextBuilder
import app.text.span.setSpanText

/** Colours of the "position/total" counter of a trip row. */
object ColorConfig {
    val blue: SpanConfig.() -> Unit = { addColor("#4565FA") }
    val gray: SpanConfig.() -> Unit = { addColor("#999999") }
}

/** Pieces of a styled text, written as `"text" with style`. */
class StyledTextPieces(private val builder: SpanTextBuilder) {
    infix fun String.with(style: SpanConfig.() -> Unit) = builder.append(this, style)
}

/** Sets this view's text from styled pieces. */
fun TextView.append(block: StyledTextPieces.() -> Unit) = setSpanText { StyledTextPieces(this).block() }
