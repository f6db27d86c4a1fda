/*
 * Accepts a string and discards it wherever a (String) -> Unit is required.
 */
package app.obu.issue.ui

internal object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
