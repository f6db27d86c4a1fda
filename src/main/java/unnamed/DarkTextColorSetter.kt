/*
 * Adds one fixed color to the SpanConfig it is invoked with. The companion's two shared instances
 * use variants 0 and 1, which behave the same, and any other variant throws NullPointerException.
 */
package unnamed

import app.text.span.SpanConfig

/**
 * Span color block applying the dark text color.
 */
class DarkTextColorSetter(@JvmField val variant: Int) : (SpanConfig) -> Unit {

    override fun invoke(config: SpanConfig) {
        val variant = this.variant
        if (variant != 0 && variant != 1) {
            throw NullPointerException()
        } else {
            config.addColor("#333333")
        }
    }

    companion object {
        @JvmField
        val leadingTextStyle = DarkTextColorSetter(0)

        @JvmField
        val trailingTextStyle = DarkTextColorSetter(1)
    }
}
