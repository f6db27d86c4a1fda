/*
 * Rx consumer whose index picks one of two actions on a CardTransferRecordDetailFragment; the
 * emitted item itself is ignored. Index 1 copies the selected record's amount and the fragment's
 * ListNo and CardNo arguments into the exit-clear store under write_card_recharge_* keys, then
 * navigates to the repair step, which can read them back; any other index throws.
 */
package unnamed

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import com.app.features.card.recharge.CardTransferRecordDetailFragment
import com.app.library.remote.data.model.bean.CardTransferRecordDetail
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer

// Index 0 navigates up; index 1 stores the recharge data and opens the repair step.
class CardRepairNavConsumer<T>(val index: Int, val fragment: Any) : Consumer<T> {

    override fun accept(t: T) {
        val i = index
        if (i == 0) {
            Navigation.findNavController((fragment as CardTransferRecordDetailFragment).requireView().findViewById<android.view.View>(R.id.btn_back) as AppCompatButton).navigateUp()
        } else if (i == 1) {
            val detailFragment = fragment as CardTransferRecordDetailFragment
            // Stops silently, with nothing stored and no navigation, when no record is selected or
            // ListNo is missing; CardNo is not checked and may be stored as null.
            val value: CardTransferRecordDetail = detailFragment.viewModel.selectedRecord.value ?: return
            val string = detailFragment.arguments?.getString("ListNo") ?: return
            MmkvPreference.getExitClearStore().store.putString("write_card_recharge_card_no", detailFragment.arguments?.getString("CardNo"))
            MmkvPreference.getExitClearStore().store.putString("write_card_recharge_money", value.amount.toString())
            MmkvPreference.getExitClearStore().store.putString("write_card_recharge_order", string)
            MmkvPreference.getExitClearStore().store.putString("write_card_recharge_way", "201")
            detailFragment.findNavController().navigate(R.id.action_cardTransferRecordDetailFragment_to_cardAbnormalRepairStepTwo)
        } else {
            throw NullPointerException()
        }
    }
}
