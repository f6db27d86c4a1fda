/*
 * No-op function; INSTANCE shares one instance wherever an empty callback is needed.
 */
package app.invoice.title.action

class UnitAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val INSTANCE = UnitAction()
    }
}
