package unnamed

import app.text.span.SpanConfig

/**
 * Span color block shared by several text builders; [variant] selects the color that is applied.
 */
class TextColorSetter(@JvmField val variant: Int) : (SpanConfig) -> Unit {

    /**
     * Variants 1 and 3 apply the same color. Only 0 to 4 are valid; any other value throws
     * NullPointerException.
     */
    override fun invoke(config: SpanConfig) {
        val variant = this.variant
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant == 4) {
                        config.addColor("#4565fa")
                    } else if (variant != 3) {
                        throw NullPointerException()
                    } else {
                        config.addColor("#333333")
                    }
                } else {
                    config.addColor("#f53805")
                }
            } else {
                config.addColor("#333333")
            }
        } else {
            config.addColor("#999999")
        }
    }

    /**
     * These are shared instances, so callers need not create a new setter for each span.
     */
    companion object {
        @JvmField
        val LIGHT_GRAY = TextColorSetter(0)

        @JvmField
        val DARK_GRAY = TextColorSetter(1)

        @JvmField
        val ORANGE = TextColorSetter(2)

        @JvmField
        val SECOND_DARK_GRAY = TextColorSetter(3)

        @JvmField
        val DARK_TEXT = DARK_GRAY

        @JvmField
        val BLUE_TEXT = TextColorSetter(4)

        @JvmField
        val DARK_TEXT_ALT = SECOND_DARK_GRAY
    }
}
