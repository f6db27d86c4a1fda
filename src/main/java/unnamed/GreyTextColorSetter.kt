/*
 * Span styling callback that adds a text colour to a SpanConfig, chosen by index: 0 gives #333333,
 * 1 and 2 both give #666666, and any other index throws NullPointerException.
 */
package unnamed

import app.text.span.SpanConfig

// Span styles: index 0 dark text, indices 1 and 2 grey text.
class GreyTextColorSetter(val index: Int) : (SpanConfig) -> Unit {

    override fun invoke(spanConfig: SpanConfig) {
        val value = index
        if (value != 0) {
            if (value == 1 || value == 2) {
                spanConfig.addColor("#666666")
                return
            }
            throw NullPointerException()
        }
        spanConfig.addColor("#333333")
    }

    /**
     * Shared instances, one per valid index.
     */
    companion object {
        @JvmField
        val DARK_TEXT = GreyTextColorSetter(0)

        @JvmField
        val GREY_TEXT = GreyTextColorSetter(1)

        @JvmField
        val LIGHT_TEXT = GreyTextColorSetter(2)
    }
}
