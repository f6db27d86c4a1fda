package app.features.mine.operation.handlers

object NoOpConsumer : k4.a.x.d<Any> {
    /**
     * Discards every value, for places that require a consumer but need no action.
     */
    override fun accept(t: Any) {
    }
}
