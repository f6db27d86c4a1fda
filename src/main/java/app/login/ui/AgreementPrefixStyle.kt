/*
 * Span style that gives the agreement's leading text a fixed grey color.
 */
package app.login.ui

import app.text.span.SpanConfig

object AgreementPrefixStyle : Function1<SpanConfig, Unit> {
    override fun invoke(p1: SpanConfig) {
        p1.addColor("#999999")
    }
}
