/*
 * String callback whose invoke ignores its argument and does nothing.
 */
package app.obu.issue.ui

internal object NoOpStringAction : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
