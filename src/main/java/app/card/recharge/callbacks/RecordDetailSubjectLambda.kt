/*
 * Publishes each received record subject to the view model's latestRecordLiveData; setting value
 * this way must happen on the main thread.
 */
package app.card.recharge.callbacks

import com.app.features.card.recharge.CardRechargeRecordDetailFragment
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject

class RecordDetailSubjectLambda(
    private val fragment: CardRechargeRecordDetailFragment
) :
    Function1<CardRechargeRecordSubject, Unit> {
    override fun invoke(subject: CardRechargeRecordSubject) {
        fragment.viewModel.latestRecordLiveData.value = subject
    }
}
