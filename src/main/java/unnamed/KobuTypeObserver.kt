/*
 * Reacts to LiveData changes on the unreport-loss fragment by syncing its radio groups and showing
 * or hiding widgets. kind picks the handler: 0 for the rb_card/rb_obu choice, 1 and 2 for
 * number-type ids acting on the card number and OBU number, and 3 for plate color. The incoming
 * value is a view id compared against radio button ids, so null or unmatched ids change nothing
 * for kinds 0 to 2. fragment must be a KOBUUnReportLossFragment, and branches using view!! need
 * its view to exist.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.app.features.webview.R
import com.privevia.nmairrecharge.R as AppR

class KobuTypeObserver(private val kind: Int, private val fragment: Any) : Observer<Int?> {

    override fun onChanged(it: Int?) {
        // view is null before onCreateView and after onDestroyView; the ?. calls are then skipped,
        // but each view!! throws.
        val view = (fragment as KOBUUnReportLossFragment).view
        when (kind) {
            0 -> {
                if (it == AppR.id.rb_card) {
                    // 卡
                    view?.findViewById<RadioGroup>(AppR.id.rg_kobu)?.check(AppR.id.rb_card)
                    // Card chosen: the selected-card panel is shown and the OBU panel hidden.
                    view?.findViewById<CardView>(AppR.id.cv_selected_card)?.visibility = View.VISIBLE
                    view?.findViewById<CardView>(AppR.id.cv_selected_obu)?.visibility = View.GONE
                    // Falls back to rb_card_number when viewModel.type has no value yet.
                    val checkId = fragment.viewModel.type.value ?: AppR.id.rb_card_number
                    // RadioGroup.check does nothing when the id is already checked, so no change
                    // callback would fire. applySelectState is called directly for the
                    // already-selected rb_car_number case.
                    if (view!!.findViewById<RadioGroup>(AppR.id.rg_number_type_select).checkedRadioButtonId == AppR.id.rb_car_number && checkId == AppR.id.rb_car_number) {
                        // 车牌号已选中
                        fragment.applySelectState()
                    } else {
                        // Checking a different id fires the group's change listener, which drives
                        // the number-type handling.
                        view?.findViewById<RadioGroup>(AppR.id.rg_number_type_select)?.check(checkId)
                    }
                    view?.findViewById<TextView>(AppR.id.tv_kobugs_type_hint)?.text =
                        fragment.requireContext().getString(R.string.tv_kobugs_card_type_hint)
                    // Only the card branch disables the apply button here.
                    fragment.setApplyButtonEnabled(false)
                } else if (it == AppR.id.rb_obu) {
                    // OBU
                    view?.findViewById<RadioGroup>(AppR.id.rg_kobu)?.check(AppR.id.rb_obu)
                    // The OBU branch swaps the two panels using view!!, so it throws when the view
                    // is gone.
                    view!!.findViewById<CardView>(AppR.id.cv_selected_card).visibility = View.GONE
                    view!!.findViewById<CardView>(AppR.id.cv_selected_obu).visibility = View.VISIBLE
                    // Reads plateColor rather than type and defaults to rb_car_number. With no
                    // value, rb_car_number is checked unless it already is, in which case
                    // applySelectState runs.
                    val checkId = fragment.viewModel.plateColor.value ?: AppR.id.rb_car_number
                    if (view!!.findViewById<RadioGroup>(AppR.id.rg_number_type_select).checkedRadioButtonId == AppR.id.rb_car_number && checkId == AppR.id.rb_car_number) {
                        // 车牌号已选中
                        fragment.applySelectState()
                    } else {
                        view?.findViewById<RadioGroup>(AppR.id.rg_number_type_select)?.check(checkId)
                    }
                    view?.findViewById<TextView>(AppR.id.tv_kobugs_type_hint)?.text =
                        fragment.requireContext().getString(R.string.tv_kobugs_obu_type_hint)
                }
            }
            1 -> {
                // Card number selected: only the card-number button stays visible and the number
                // field reappears.
                if (it == AppR.id.rb_card_number) {
                    // 通行卡卡号
                    view!!.findViewById<RadioButton>(AppR.id.rb_card_number).visibility = View.VISIBLE
                    view!!.findViewById<RadioButton>(AppR.id.rb_obu_number).visibility = View.GONE
                    view?.findViewById<FrameLayout>(AppR.id.fl_card_obu_number_select)?.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(AppR.id.tv_card_obu_number_select)?.hint =
                        fragment.getString(R.string.tv_select_card_number)
                    // Prefilled with cardBind's cardNo, or empty when there is no binding.
                    view!!.findViewById<TextView>(AppR.id.tv_card_obu_number_select).text =
                        fragment.viewModel.cardBind.value?.cardNo ?: ""
                    // 车牌组件
                    view?.findViewById<LinearLayout>(AppR.id.ll_car_number)?.visibility = View.GONE
                    // The plate input widgets are hidden because a number is entered instead of a
                    // plate.
                    view?.findViewById<FrameLayout>(AppR.id.ll_car_number_type)?.visibility =
                        View.GONE
                    // Resets the fragment's card state, then swaps the plate check button for the
                    // apply button.
                    fragment.resetCardState()
                    view?.findViewById<Button>(AppR.id.btn_check_vehicle_plate)?.visibility =
                        View.GONE
                    view?.findViewById<Button>(AppR.id.btn_apply_unreport_loss)?.visibility =
                        View.VISIBLE
                } else if (it == AppR.id.rb_car_number) {
                    // 车牌号
                    fragment.applySelectState()
                }
            }
            2 -> {
                // Mirror of kind 1 for the OBU number, with only the OBU-number button visible.
                if (it == AppR.id.rb_obu_number) {
                    // 车载设备号
                    view!!.findViewById<RadioButton>(AppR.id.rb_card_number).visibility = View.GONE
                    view!!.findViewById<RadioButton>(AppR.id.rb_obu_number).visibility = View.VISIBLE
                    view?.findViewById<FrameLayout>(AppR.id.fl_card_obu_number_select)?.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(AppR.id.tv_card_obu_number_select)?.hint =
                        fragment.getString(R.string.tv_select_obu_number)
                    // Always cleared here, unlike the card branch, which prefills the field.
                    view!!.findViewById<TextView>(AppR.id.tv_card_obu_number_select).text = ""
                    // 车牌组件
                    view?.findViewById<LinearLayout>(AppR.id.ll_car_number)?.visibility = View.GONE
                    view?.findViewById<FrameLayout>(AppR.id.ll_car_number_type)?.visibility =
                        View.GONE
                    // Same reset and button swap as the card-number branch.
                    fragment.resetCardState()
                    view?.findViewById<Button>(AppR.id.btn_check_vehicle_plate)?.visibility =
                        View.GONE
                    view?.findViewById<Button>(AppR.id.btn_apply_unreport_loss)?.visibility =
                        View.VISIBLE
                } else if (it == AppR.id.rb_car_number) {
                    // 车牌号
                    fragment.applySelectState()
                }
            }
            // it may be null and is passed as is to getVehiclePlateColorText; kinds other than 0
            // to 3 do nothing.
            3 -> {
                // 车牌颜色
                view?.findViewById<TextView>(AppR.id.tv_car_number_color)?.text =
                    VehiclePlateColorSelectDialog.getVehiclePlateColorText(it)
            }
        }
    }
}
