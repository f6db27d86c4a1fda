/*
 * Refreshes the transfer record list by selecting the current card again; load-more does nothing.
 */
package app.card.recharge.callbacks

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RechargeRefreshListener(private val fragment: CardTransferRecordFragment) :
    OnRefreshLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // When there is no current card number, the refresh returns without reloading.
        val cardNo = fragment.viewModel.cardNoLive.value?.peekContent() ?: return
        fragment.selectCard(cardNo)
    }
}
