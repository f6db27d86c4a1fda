/*
 * A function that does nothing, shared through one companion instance.
 */
package app.bindcard.callbacks

class NoOpAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = NoOpAction()
    }
}
