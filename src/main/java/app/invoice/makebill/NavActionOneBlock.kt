/*
 * Span configuration that only applies style 1 through addStyle.
 */
package app.invoice.makebill

import app.text.span.SpanConfig

val NavActionOneBlock: SpanConfig.() -> Unit = { addStyle(1) }
