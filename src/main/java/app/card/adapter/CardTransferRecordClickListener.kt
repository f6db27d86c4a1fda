/*
 * When a row is tapped, opens the transfer record detail screen, passing the captured record's
 * listNo, cardNo and state under the keys "ListNo", "CardNo" and "State" to the NavController
 * found from the tapped view.
 */
package app.card.adapter

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.app.library.remote.data.model.bean.CardTransferRecordSubject
import com.privevia.nmairrecharge.R

class CardTransferRecordClickListener(private val subject: CardTransferRecordSubject) :
    View.OnClickListener {
    override fun onClick(v: View) {

        Navigation.findNavController(v).navigate(
            R.id.action_cardTransactionRecordFragment_to_cardTransferRecordDetailFragment,
            bundleOf("ListNo" to subject.listNo, "CardNo" to subject.cardNo, "State" to subject.state)
        )

    }
}
