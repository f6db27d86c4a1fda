/*
 * Span style that sets a fixed dark grey text color and nothing else.
 */
package app.login.ui

import app.text.span.SpanConfig

object DefaultTextStyle: Function1<SpanConfig, Unit> {
    override fun invoke(p1: SpanConfig) {
        p1.addColor("#333333")
    }
}
