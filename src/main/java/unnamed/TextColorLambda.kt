/*
 * Adds one fixed color to the SpanConfig it receives. STYLE_1, STYLE_2 and STYLE_3 use variants 0
 * to 2, which all apply the same color, and any other variant throws NullPointerException.
 */
package unnamed

import app.text.span.SpanConfig

/**
 * Span color block applying the dark text color.
 */
class TextColorLambda(@JvmField val variant: Int) : (SpanConfig) -> Unit {

    override fun invoke(config: SpanConfig) {
        val variant = this.variant
        if (variant != 0 && variant != 1 && variant != 2) {
            throw NullPointerException()
        } else {
            config.addColor("#333333")
        }
    }

    companion object {
        @JvmField
        val STYLE_1 = TextColorLambda(0)

        @JvmField
        val STYLE_2 = TextColorLambda(1)

        @JvmField
        val STYLE_3 = TextColorLambda(2)
    }
}
