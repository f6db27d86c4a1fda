package app.features.refund.query.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.app.features.refund.query.RefundQueryFragment

class RefundRefreshListener(
    private val fragment: RefundQueryFragment
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        // Refresh ends at once until a card is selected; null start or end dates are passed on
        // unchanged.
        val message = fragment.viewModel.message.value ?: run {
            it.finishRefresh()
            return
        }
        val startDate = fragment.viewModel.startDate.value
        val endDate = fragment.viewModel.endDate.value
        // Throws if the fragment is no longer attached to a context.
        fragment.viewModel.loadRefundRecords(fragment.context!!, message, startDate, endDate)
    }
}
