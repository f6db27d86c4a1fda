/*
 * Pull-to-refresh on the station picker asks the view model to load the stations again with the
 * fragment's context, which requires the fragment to be attached.
 */
package app.feerate.query

import com.app.features.query.service.feerate.FeerateQuerySelectStationFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 刷新监听器
 */
class StationRefreshListener(private val fragment: FeerateQuerySelectStationFragment) : OnRefreshLoadMoreListener {
    override fun onLoadMore(layout: RefreshLayout) {
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadStations(fragment.requireContext())
    }
}
