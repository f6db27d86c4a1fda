package unnamed

import app.text.span.SpanConfig

/**
 * Kinds 0 and 2 apply the same color, and any other kind applies none.
 */
class TextColorSetter(@JvmField val kind: Int) : Function1<SpanConfig, Unit> {
    override fun invoke(config: SpanConfig) {
        when (kind) {
            0 -> config.addColor("#333333")
            1 -> config.addColor("#4565fa")
            2 -> config.addColor("#333333")
        }
    }

    companion object {
        @JvmField
        val DARK_TEXT = TextColorSetter(0)

        @JvmField
        val BLUE_TEXT = TextColorSetter(1)

        @JvmField
        val DARK_TEXT_ALT = TextColorSetter(2)
    }
}
