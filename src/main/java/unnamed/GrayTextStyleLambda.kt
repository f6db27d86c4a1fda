/*
 * Adds the color "#666666" to a span config, and both shared instances (kinds 0 and 1) behave
 * identically.
 */
package unnamed

import app.text.span.SpanConfig

class GrayTextStyleLambda(
    val kind: Int,
) : (SpanConfig) -> Unit {

    override fun invoke(spanConfig: SpanConfig) {
        if (kind != 0 && kind != 1) throw NullPointerException()
        spanConfig.addColor("#666666")
    }

    companion object {
        val defaultInstance = GrayTextStyleLambda(0)
        val secondaryInstance = GrayTextStyleLambda(1)
    }
}
