/*
 * A stateless do-nothing action for places that require a () -> Unit value.
 */
package app.invoice.ui

object NoOpUnitAction3 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
