/*
 * On each emitted event, navigates up from the record detail page, finding the NavController
 * through the fragment's back button.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.Navigation
import com.app.features.card.recharge.CardRechargeRecordDetailFragment
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer

class RecordDetailBackConsumer(private val fragment: CardRechargeRecordDetailFragment) :
    Consumer<Unit> {

    override fun accept(t: Unit) {
        // requireView throws before the view exists, and the btn_back view must be an
        // AppCompatButton.
        Navigation.findNavController(fragment.requireView().findViewById<android.view.View>(R.id.btn_back) as AppCompatButton)
            .navigateUp()
    }
}
