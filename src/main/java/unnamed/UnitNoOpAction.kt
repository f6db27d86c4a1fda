/*
 * A callback that does nothing for kinds 0, 1 and 2 and throws for any other kind. The shared
 * instances FAILED_CANCEL, FAILED_CONFIRM and RETRY_CANCEL let callers pass a named empty handler.
 */
package unnamed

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
        val FAILED_CANCEL = UnitNoOpAction(0)
        @JvmField
        val FAILED_CONFIRM = UnitNoOpAction(1)
        @JvmField
        val RETRY_CANCEL = UnitNoOpAction(2)
    }
}
