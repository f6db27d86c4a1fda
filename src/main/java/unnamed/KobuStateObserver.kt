/*
 * Updates a KOBUReportLossFragment's views from observed Int? values, with switchingField choosing
 * one of four branches and any index outside 0..3 throwing NullPointerException. Every call looks
 * its views up again through fragment.requireView(), so it can only run while the fragment's view
 * exists. A null value, or an id that no branch names, leaves the views unchanged. The mode branch
 * re-checks the number type group with the id stored in the view model, which notifies any
 * checked-change listener on that group. Choosing car number, in either the mode branch or the
 * number branches, is passed to fragment.applyCardObuSelectState rather than set up here.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.privevia.nmairrecharge.R

/**
 * Updates the views of [KOBUReportLossFragment]: 0 card/OBU choice, 1 card number choice,
 * 2 OBU number choice, 3 plate colour text.
 */
public class KobuStateObserver<T>(
    @JvmField public val switchingField: Int,
    @JvmField public val target: Any?
) : Observer<T> {
    public override fun onChanged(value: T) {
        // The cast runs before the switch, so a target of the wrong type throws even for an
        // invalid switchingField.
        val fragment = (target as KOBUReportLossFragment)
        when (switchingField) {
            0 -> {
                // A null value matches no id and falls through to the empty else.
                when (value as Int?) {
                    R.id.rb_card ->  {
                        // Views cast with ? and called with ?. are skipped when missing. Views
                        // cast without ? throw when their lookup returns null.
                        val kobuGroup = fragment.requireView().findViewById<android.view.View>(R.id.rg_kobu) as RadioGroup?
                        kobuGroup?.check(R.id.rb_card)
                        (fragment.requireView().findViewById<android.view.View>(R.id.cv_selected_card) as CardView?)?.visibility = View.VISIBLE
                        (fragment.requireView().findViewById<android.view.View>(R.id.cv_selected_obu) as CardView?)?.visibility = View.GONE
                        // The stored card number type wins, and rb_card_number is the fallback.
                        // For example, a null type re-checks the card-number button.
                        val selectedId: Int = fragment.viewModel.type.value ?: R.id.rb_card_number
                        val numberTypeGroup = fragment.requireView().findViewById<android.view.View>(R.id.rg_number_type_select) as RadioGroup
                        // Calling check with the id that is already checked does not notify the
                        // group's listeners. So when car number is both checked and stored, its
                        // state is applied directly.
                        if (numberTypeGroup.getCheckedRadioButtonId() == R.id.rb_car_number && selectedId == R.id.rb_car_number) {
                            fragment.applyCardObuSelectState()
                        } else  {
                            // Checking the stored id restores the number type that goes with card
                            // mode.
                            val groupToCheck = fragment.requireView().findViewById<android.view.View>(R.id.rg_number_type_select) as RadioGroup?
                            groupToCheck?.check(selectedId)
                        }
                        (fragment.requireView().findViewById<android.view.View>(R.id.tv_kobugs_type_hint) as AppCompatTextView?)?.let {
                            // The hint text is read from the webview module's string resources,
                            // not from this module's R.
                            val context = fragment.requireContext()
                             it.setText(context.getString(com.app.features.webview.R.string.tv_kobugs_card_type_hint)) 
                        }
                        // Only the card branch disables the apply button. The OBU branch leaves it
                        // as it was.
                        fragment.setApplyButtonEnabled(false)
                    }
                    R.id.rb_obu ->  {
                        // In this branch the two card views below are cast without ?, so a missing
                        // one throws instead of being skipped.
                        val kobuGroup = fragment.requireView().findViewById<android.view.View>(R.id.rg_kobu) as RadioGroup?
                        kobuGroup?.check(R.id.rb_obu)
                        (fragment.requireView().findViewById<android.view.View>(R.id.cv_selected_card) as CardView).visibility = View.GONE
                        (fragment.requireView().findViewById<android.view.View>(R.id.cv_selected_obu) as CardView).visibility = View.VISIBLE
                        // OBU mode reads plate instead of type and falls back to rb_car_number. So
                        // an OBU mode with nothing stored starts at car number.
                        val selectedId: Int = fragment.viewModel.plate.value ?: R.id.rb_car_number
                        val numberTypeGroup = fragment.requireView().findViewById<android.view.View>(R.id.rg_number_type_select) as RadioGroup
                        if (numberTypeGroup.getCheckedRadioButtonId() == R.id.rb_car_number && selectedId == R.id.rb_car_number) {
                            fragment.applyCardObuSelectState()
                        } else  {
                            val groupToCheck = fragment.requireView().findViewById<android.view.View>(R.id.rg_number_type_select) as RadioGroup?
                            groupToCheck?.check(selectedId)
                        }
                        (fragment.requireView().findViewById<android.view.View>(R.id.tv_kobugs_type_hint) as AppCompatTextView?)?.let {
                            val context = fragment.requireContext()
                             it.setText(context.getString(com.app.features.webview.R.string.tv_kobugs_obu_type_hint)) 
                        }
                    }
                    else ->  {
                    }
                }
            }
            // Branch 1 sets up card-number selection. It shows the card-number option, hides the
            // OBU option, and fills the picker from the bound card.
            1 -> {
                when (value as Int?) {
                    R.id.rb_card_number ->  {
                        val cardNumberButton = fragment.requireView().findViewById<android.view.View>(R.id.rb_card_number) as AppCompatRadioButton
                        cardNumberButton.visibility = View.VISIBLE
                        val obuNumberButton = fragment.requireView().findViewById<android.view.View>(R.id.rb_obu_number) as AppCompatRadioButton
                        obuNumberButton.visibility = View.GONE
                        val numberSelectLayout = fragment.requireView().findViewById<android.view.View>(R.id.fl_card_obu_number_select) as FrameLayout?
                        numberSelectLayout?.visibility = View.VISIBLE
                        // A hint is set first because it only shows while the text set below is
                        // empty.
                        val numberSelectHintView = fragment.requireView().findViewById<android.view.View>(R.id.tv_card_obu_number_select) as AppCompatTextView?
                        numberSelectHintView?.let {
                             it.setHint(fragment.getString(com.app.features.webview.R.string.tv_select_card_number)) 
                        }
                        val numberSelectView = fragment.requireView().findViewById<android.view.View>(R.id.tv_card_obu_number_select) as AppCompatTextView
                        // Shows the bound card's number. The text is empty when no card is bound
                        // or the card has no number, and then the hint appears.
                        numberSelectView.setText(fragment.viewModel.cardBind.value?.cardNo ?: "")
                        // The car-number rows are hidden because a card number replaces entering a
                        // plate.
                        val carNumberLayout = fragment.requireView().findViewById<android.view.View>(R.id.ll_car_number) as LinearLayout?
                        carNumberLayout?.visibility = View.GONE
                        val carNumberTypeLayout = fragment.requireView().findViewById<android.view.View>(R.id.ll_car_number_type) as FrameLayout?
                        carNumberTypeLayout?.visibility = View.GONE
                        // Called in both number branches, after the picker is filled and before
                        // the buttons are switched.
                        fragment.resetCardViews()
                        // Number selection replaces plate checking: the check-plate button is
                        // hidden and the apply button is shown.
                        val checkPlateButton = fragment.requireView().findViewById<android.view.View>(R.id.btn_check_vehicle_plate) as AppCompatButton?
                        checkPlateButton?.visibility = View.GONE
                        val applyButton = fragment.requireView().findViewById<android.view.View>(R.id.btn_apply_report_loss) as AppCompatButton?
                        applyButton?.visibility = View.VISIBLE
                    }
                    // Car number in either number branch is handled entirely by the fragment.
                    R.id.rb_car_number ->  {
                        fragment.applyCardObuSelectState()
                    }
                    else ->  {
                    }
                }
            }
            // Branch 2 mirrors branch 1 for the OBU number, with the visibility of the two option
            // buttons swapped.
            2 -> {
                when (value as Int?) {
                    R.id.rb_obu_number ->  {
                        val cardNumberButton = fragment.requireView().findViewById<android.view.View>(R.id.rb_card_number) as AppCompatRadioButton
                        cardNumberButton.visibility = View.GONE
                        val obuNumberButton = fragment.requireView().findViewById<android.view.View>(R.id.rb_obu_number) as AppCompatRadioButton
                        obuNumberButton.visibility = View.VISIBLE
                        val numberSelectLayout = fragment.requireView().findViewById<android.view.View>(R.id.fl_card_obu_number_select) as FrameLayout?
                        numberSelectLayout?.visibility = View.VISIBLE
                        val numberSelectHintView = fragment.requireView().findViewById<android.view.View>(R.id.tv_card_obu_number_select) as AppCompatTextView?
                        numberSelectHintView?.let {
                             it.setHint(fragment.getString(com.app.features.webview.R.string.tv_select_obu_number)) 
                        }
                        val numberSelectView = fragment.requireView().findViewById<android.view.View>(R.id.tv_card_obu_number_select) as AppCompatTextView
                        // The text always starts empty here, so the OBU hint shows until a number
                        // is chosen.
                        numberSelectView.setText("")
                        val carNumberLayout = fragment.requireView().findViewById<android.view.View>(R.id.ll_car_number) as LinearLayout?
                        carNumberLayout?.visibility = View.GONE
                        val carNumberTypeLayout = fragment.requireView().findViewById<android.view.View>(R.id.ll_car_number_type) as FrameLayout?
                        carNumberTypeLayout?.visibility = View.GONE
                        fragment.resetCardViews()
                        val checkPlateButton = fragment.requireView().findViewById<android.view.View>(R.id.btn_check_vehicle_plate) as AppCompatButton?
                        checkPlateButton?.visibility = View.GONE
                        val applyButton = fragment.requireView().findViewById<android.view.View>(R.id.btn_apply_report_loss) as AppCompatButton?
                        applyButton?.visibility = View.VISIBLE
                    }
                    // Same delegation as in branch 1.
                    R.id.rb_car_number ->  {
                        fragment.applyCardObuSelectState()
                    }
                    else ->  {
                    }
                }
            }
            3 -> {
                // Null is passed on unchanged. getVehiclePlateColorText decides what text a null
                // or unknown colour id gives.
                val colorType = value as Int?
                (fragment.requireView().findViewById<android.view.View>(R.id.tv_car_number_color) as AppCompatTextView?)?.let {
                     it.setText(VehiclePlateColorSelectDialog.getVehiclePlateColorText(colorType)) 
                }
            }
            else -> throw NullPointerException()
        }
    }
}
