/*
 * Zero-argument action whose body is empty, so invoking it has no effect.
 */
package app.invoice.vehicle

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
