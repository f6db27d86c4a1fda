package app.features.mine.operation.handlers

object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
