/*
 * Provides two shared no-argument callbacks whose invoke returns without any effect; any variant
 * other than 0 or 1 throws NullPointerException.
 */
package unnamed

/**
 * Callback that does nothing for either variant.
 */
class NoOpUnitLambda2(val variant: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.variant) {
            0 -> {}
            1 -> {}
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val instanceZero = NoOpUnitLambda2(0)

        @JvmField
        val instanceOne = NoOpUnitLambda2(1)
    }
}
