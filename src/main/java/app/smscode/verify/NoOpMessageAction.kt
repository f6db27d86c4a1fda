/*
 * Message callback that ignores its input, used where no fallback display is wanted.
 */
package app.smscode.verify

internal object NoOpMessageAction : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
