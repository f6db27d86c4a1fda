/*
 * Shared refresh listener that accepts each refresh callback and does nothing.
 */
package app.features.query.service.listeners

import com.scwang.smart.refresh.layout.api.RefreshLayout

object NoOpRefreshListener : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {}
}
