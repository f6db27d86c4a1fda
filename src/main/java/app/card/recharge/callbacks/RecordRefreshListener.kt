/*
 * Drives pull-to-refresh and load-more for the recharge record list. A refresh reloads records for
 * the view model's current card number. Load-more requests the stored page number within the start
 * and end dates until the listed count reaches the total.
 */
package app.card.recharge.callbacks

import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RecordRefreshListener(
    val host: CardRechargeRecordFragment
) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Nothing is reloaded when the view model holds no card number.
        host.viewModel.cardNoLive.value?.peekContent()?.let { cardNo ->
            CardRechargeRecordFragment.reloadRecords(host, cardNo)
        }
    }

    override fun onLoadMore(layout: RefreshLayout) {
        val itemCount = host.recordAdapter?.itemCount ?: 0
        // Request another page only while fewer records are listed than the total count
        if (itemCount < (host.viewModel.countLive.value ?: 0)) {
            host.viewModel.cardNoLive.value?.peekContent()?.let { cardNo ->
                host.viewModel.loadRecords(
                    cardNo,
                    host.viewModel.pageNum,
                    host.viewModel.startDateLive.value,
                    host.viewModel.endDateLive.value
                )
            }
        } else {
            // This branch is reached once the listed count reaches the total. For example, 45
            // listed against a total of 45 marks no more data, while 20 against 45 would request
            // another page.
            host.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setNoMoreData(true)
        }
    }
}
