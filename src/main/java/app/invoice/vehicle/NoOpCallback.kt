/*
 * Zero-argument callback whose body is empty, so invoking it has no effect.
 */
package app.invoice.vehicle

object NoOpCallback : () -> Unit {
    override fun invoke() {

    }
}
