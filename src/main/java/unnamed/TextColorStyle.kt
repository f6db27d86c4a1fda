/*
 * Span callbacks that add one of two colors to a SpanConfig. Kinds 0, 2 and 4 add #333333, and
 * kinds 1, 3 and 5 add #4565FA. The six shared instances pair those two colors three times, and
 * any other kind throws.
 */
package unnamed

import app.text.span.SpanConfig

class TextColorStyle(
    private val kind: Int
) : Function1<SpanConfig, Unit> {

    override fun invoke(p1: SpanConfig) {
        when(kind) {
            0, 2, 4 -> p1.addColor("#333333")
            1, 3, 5 -> p1.addColor("#4565FA")
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val grayStyleFirst = TextColorStyle(0)
        @JvmField
        val blueStyleFirst = TextColorStyle(1)
        @JvmField
        val grayStyleSecond = TextColorStyle(2)
        @JvmField
        val blueStyleSecond = TextColorStyle(3)
        @JvmField
        val grayStyleThird = TextColorStyle(4)
        @JvmField
        val blueStyleThird = TextColorStyle(5)
    }
}
