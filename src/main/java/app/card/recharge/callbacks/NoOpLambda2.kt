/*
 * A shared do-nothing callback, exposed to Java as a static field.
 */
package app.card.recharge.callbacks

class NoOpLambda2 : Function0<Unit> {

    companion object {
        @JvmField
        val instance = NoOpLambda2()
    }

    override fun invoke() {
        // do nothing
    }
}
