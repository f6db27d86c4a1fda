/*
 * A singleton callback whose invoke does nothing, for use wherever a () -> Unit is required.
 */
package app.invoice.makebill

internal object NoOpAction2 : (() -> Unit) {
    override fun invoke() = Unit
}
