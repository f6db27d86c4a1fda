/*
 * Span styling callback that adds a colour to a SpanConfig by index: even indices 0, 2 and 4 give
 * #333333, odd indices 1 and 3 give #FD381E, and anything outside 0 to 4 throws
 * NullPointerException.
 */
package unnamed

import app.text.span.SpanConfig

// Span styles alternating between dark and red text.
class TextStyleColorSetter(val index: Int) : (SpanConfig) -> Unit {

    override fun invoke(spanConfig: SpanConfig) {
        val value = index
        if (value == 0) {
            spanConfig.addColor("#333333")
        } else if (value == 1) {
            spanConfig.addColor("#FD381E")
        } else if (value == 2) {
            spanConfig.addColor("#333333")
        } else if (value == 3) {
            spanConfig.addColor("#FD381E")
        } else if (value == 4) {
            spanConfig.addColor("#333333")
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Five shared instances, one per valid index; DARK_TEXT, DARK_TEXT_ALT and PLAIN_DARK_TEXT
     * style text identically.
     */
    companion object {
        @JvmField
        val DARK_TEXT = TextStyleColorSetter(0)

        @JvmField
        val RED_TEXT = TextStyleColorSetter(1)

        @JvmField
        val DARK_TEXT_ALT = TextStyleColorSetter(2)

        @JvmField
        val RED_TEXT_ALT = TextStyleColorSetter(3)

        @JvmField
        val PLAIN_DARK_TEXT = TextStyleColorSetter(4)
    }
}
