/*
 * Span style callback that adds a fixed color and a clickable part whose action is
 * CallHotlineAction.
 */
package app.invoice.search

class ThemeConfigurer(val host: InvoiceCodeDialog) : (app.text.span.SpanConfig) -> Unit {
    // 定义文字样式
    override fun invoke(config: app.text.span.SpanConfig) {
        config.addColor("#bc3f3c")
        config.addClickable(false, CallHotlineAction(this))
    }
}
