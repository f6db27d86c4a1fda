/*
 * Closes the step-one bottom sheet on click; when the dialog is null, nothing happens.
 */
package app.card.recharge.callbacks

import android.view.View
import com.app.features.card.recharge.CardRechargeStepOneFragment

class DismissDialogClickListener(private val fragment: CardRechargeStepOneFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        fragment.bottomSheetDialog?.dismiss()
    }
}
