package app.features.query.service.listeners

/**
 * Ignores every refresh callback. It holds no state, so one object is shared.
 */
object NoOpRefreshListener : b.w.a.b.d.e.f {
    override fun a(it: b.w.a.b.d.b.f) {}
}
