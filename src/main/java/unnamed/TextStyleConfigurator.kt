/*
 * Applies one of two fixed text looks to a SpanConfig. Type 0 adds color #666666, and type 1 adds
 * #333333 plus style 1; any other type throws. GRAY_STYLE and DARK_STYLE are shared instances.
 */
package unnamed

import app.text.span.SpanConfig

class TextStyleConfigurator(val type: Int) : (SpanConfig) -> Unit {

    override fun invoke(config: SpanConfig) {
        val selector = type
        when (selector) {
            0 -> {
                config.addColor("#666666")
                return
            }
            1 -> {
                config.addColor("#333333")
                config.addStyle(1)
                return
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        val GRAY_STYLE = TextStyleConfigurator(0)
        val DARK_STYLE = TextStyleConfigurator(1)
    }
}
