/*
 * An action that does nothing, passed as the cancel choice of the WeChat dialogs.
 */
package app.features.mine.operation.handlers

object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
