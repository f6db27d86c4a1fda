/*
 * On each pull-to-refresh it logs "onRefresh" under the fragment's tag and reads statusViewModel,
 * which forces the lazy view model to be created. It reloads no data itself.
 */
package app.etc.aftersales

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.privevia.log.LogUtil

class RefreshListener(private val fragment: HighRescueProgressFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        LogUtil.i(fragment.logTag, "onRefresh")
        // Resolves the lazily created view model
        fragment.statusViewModel
    }
}
