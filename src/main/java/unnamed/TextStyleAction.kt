/*
 * Span callbacks for a SpanConfig. Kind 0 adds only #666666, while kind 1 adds #333333 and calls
 * addStyle(1). The two shared instances cover both kinds, and any other kind throws.
 */
package unnamed

import app.text.span.SpanConfig

class TextStyleAction(
    private val kind: Int
) : Function1<SpanConfig, Unit> {

    override fun invoke(p1: SpanConfig) {
        when (kind) {
            0 -> {
                p1.addColor("#666666")
            }
            1 -> {
                p1.addColor("#333333")
                p1.addStyle(1)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    companion object {
        @JvmField
        val lightGrayStyle = TextStyleAction(0)
        @JvmField
        val boldDarkStyle = TextStyleAction(1)
    }
}
