/*
 * Shared do-nothing callback for any place that needs a () -> Unit.
 */
package app.invoice.makebill

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
