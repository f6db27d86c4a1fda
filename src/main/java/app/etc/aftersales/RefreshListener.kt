package app.etc.aftersales

import com.privevia.log.LogUtil

/**
 * Pull-to-refresh callback. It only logs and touches the view model.
 */
class RefreshListener(private val fragment: HighRescueProgressFragment) : b.w.a.b.d.e.f {
    override fun a(refreshLayout: b.w.a.b.d.b.f) {
        LogUtil.i(fragment.logTag, "onRefresh")
        // Resolves the lazily created view model
        fragment.statusViewModel
    }
}
