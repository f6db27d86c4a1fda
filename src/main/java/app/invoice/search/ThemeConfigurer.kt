package app.invoice.search

/**
 * Passes itself to CallHotlineAction, so that action can reach host through this instance.
 */
class ThemeConfigurer(val host: DialogConfigOwner) : (t4.a.a.a) -> Unit {
    // 定义文字样式
    override fun invoke(config: t4.a.a.a) {
        config.c("#bc3f3c")
        config.a(false, CallHotlineAction(this))
    }
}
