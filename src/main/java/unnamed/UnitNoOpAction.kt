package unnamed

/**
 * Does nothing for kinds 0 to 2. The shared instances below cover every valid kind.
 */
class UnitNoOpAction(private val kind: Int) : () -> Unit {

    override operator fun invoke(): Unit {
        when (kind) {
            0, 1, 2 -> {
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val ZERO = UnitNoOpAction(0)
        @JvmField
        val ONE = UnitNoOpAction(1)
        @JvmField
        val TWO = UnitNoOpAction(2)
    }
}
