package app.etc.aftersales

/**
 * A pull to refresh only reloads the list; the refresh state is ended by the list or error
 * observers.
 */
class ComplaintRefreshListener(private val fragment: ComplaintServiceFragment) : b.w.a.b.d.e.f {
    override fun a(layout: b.w.a.b.d.b.f) {
        fragment.viewModel.loadComplainList()
    }
}
