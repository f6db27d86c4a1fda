/*
 * When a row is tapped, opens the recharge record detail screen, passing the captured record's
 * orderNo under the key "OrderNo" to the NavController found from the tapped view's hierarchy.
 */
package app.card.adapter

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.app.library.remote.data.model.bean.CardRechargeRecordSubject
import com.privevia.nmairrecharge.R

class CardRechargeRecordClickListener(private val subject: CardRechargeRecordSubject) :
    View.OnClickListener {
    override fun onClick(v: View) {

        Navigation.findNavController(v).navigate(
            R.id.action_cardTransactionRecordFragment_to_cardRechargeRecordDetailFragment,
            bundleOf("OrderNo" to subject.orderNo)
        )

    }
}
