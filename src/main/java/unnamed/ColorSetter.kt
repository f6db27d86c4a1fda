/*
 * Span configurator that adds one fixed color chosen by mode. Modes 0, 2 and 4 add #333333, modes
 * 1 and 3 add #4565fa, and any other mode throws NullPointerException.
 */
package unnamed

import app.text.span.SpanConfig
import kotlin.jvm.internal.Lambda

class ColorSetter(@JvmField val mode: Int) : Lambda<Unit>(1), Function1<SpanConfig, Unit> {

    override fun invoke(config: SpanConfig) {
        when (mode) {
            0 -> config.addColor("#333333")
            1 -> config.addColor("#4565fa")
            2 -> config.addColor("#333333")
            3 -> config.addColor("#4565fa")
            4 -> config.addColor("#333333")
            else -> throw NullPointerException()
        }
    }

    /**
     * There is one shared instance per mode, so callers can reuse these instead of constructing
     * new ones.
     */
    companion object {
        @JvmField
        val TEXT_DARK_1 = ColorSetter(0)

        @JvmField
        val TEXT_BLUE_1 = ColorSetter(1)

        @JvmField
        val TEXT_DARK_2 = ColorSetter(2)

        @JvmField
        val TEXT_BLUE_2 = ColorSetter(3)

        @JvmField
        val TEXT_DARK_3 = ColorSetter(4)
    }
}
