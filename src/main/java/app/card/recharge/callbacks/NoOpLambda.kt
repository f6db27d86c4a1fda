/*
 * Shared zero-argument callback that does nothing, for places that require a callback.
 */
package app.card.recharge.callbacks

object NoOpLambda : Function0<Unit> {
    override fun invoke() {}
}
