/*
 * Stores a loaded transfer-record detail in selectedRecord on the fragment's view model, so
 * anything observing it receives the new detail.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardTransferRecordDetailFragment
import com.app.library.remote.data.model.bean.CardTransferRecordDetail

class TransferDetailCallback(
    private val fragment: CardTransferRecordDetailFragment,
) : Function1<CardTransferRecordDetail, Unit> {

    override operator fun invoke(detail: CardTransferRecordDetail) {
        fragment.viewModel.selectedRecord.value = detail
    }
}
