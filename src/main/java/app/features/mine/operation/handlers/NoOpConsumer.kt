/*
 * An Rx consumer that ignores every value it receives.
 */
package app.features.mine.operation.handlers

object NoOpConsumer : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
    }
}
