/*
 * Connects pull-to-refresh to the fragment's month query; load-more does nothing, so this listener
 * never requests further pages of records.
 */
package app.etc.aftersales.obu

import com.app.features.etc.after.sales.AfterSalesRecordFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class  RefreshListener(val fragment:  AfterSalesRecordFragment ): OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.queryByMonth()
    }

    override fun onLoadMore(layout: RefreshLayout) {
    }

}
