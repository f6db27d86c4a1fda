package unnamed

/**
 * Kinds 0 and 2 apply the same color, and any other kind applies none.
 */
class TextColorSetter(@JvmField val kind: Int) : Function1<t4.a.a.a, Unit> {
    override fun invoke(config: t4.a.a.a) {
        when (kind) {
            0 -> config.c("#333333")
            1 -> config.c("#4565fa")
            2 -> config.c("#333333")
        }
    }

    companion object {
        @JvmField
        val DARK_TEXT = TextColorSetter(0)

        @JvmField
        val BLUE_TEXT = TextColorSetter(1)

        @JvmField
        val DARK_TEXT_ALT = TextColorSetter(2)
    }
}
