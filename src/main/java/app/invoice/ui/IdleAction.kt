/*
 * Singleton no-argument callback; calling it has no effect.
 */
package app.invoice.ui

object IdleAction: () -> Unit {
    override fun invoke() {

    }
}
