/*
 * Same configuration as NavActionOneBlock: it only applies style 1.
 */
package app.invoice.makebill

import app.text.span.SpanConfig

val NavActionOneBlockAlt: SpanConfig.() -> Unit = { addStyle(1) }
