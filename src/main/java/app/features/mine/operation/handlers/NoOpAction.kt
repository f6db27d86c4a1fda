/*
 * An action that does nothing, passed as the cancel choice of the Alipay bind dialog.
 */
package app.features.mine.operation.handlers

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
