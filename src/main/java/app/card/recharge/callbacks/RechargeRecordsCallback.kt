/*
 * Applies a successful recharge-record page: it ends loading and refresh, sets the total count and
 * appends the page's records.
 */
package app.card.recharge.callbacks

import com.app.library.remote.data.model.bean.CardRechargeRecords

class RechargeRecordsCallback(
    private val fragment: CardRechargeRecordFragment
) : Function1<CardRechargeRecords, Unit> {

    override operator fun invoke(records: CardRechargeRecords) {
        fragment.viewModel.loadingEvent.value = false
        CardRechargeRecordFragment.finishRefreshLoad(fragment, true)
        fragment.viewModel.setCount(records.page.totalCount)
        // Advancing pageNum, for example from 1 to 2, makes a later ERR_NOT_FOUND in
        // RechargeErrorCallback show a toast instead of an empty list.
        fragment.viewModel.pageNum++
        fragment.viewModel.addSubjects(records.record)
    }
}
