package unnamed

import app.text.span.SpanConfig

/**
 * Applies a fixed text color to a span configuration: blue for variant 0, gray for variant 1.
 */
class ColorConfigLambda(val variant: Int) : Function1<SpanConfig, Unit> {
    override fun invoke(config: SpanConfig) {
        // Any variant other than 0 or 1 throws NullPointerException, so reuse the shared instances
        // below.
        when (this.variant) {
            0 -> config.addColor("#4565FA")
            1 -> config.addColor("#999999")
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val instanceBlue = ColorConfigLambda(0)

        @JvmField
        val instanceGray = ColorConfigLambda(1)
    }
}
