/*
 * Shows the result screen reached from ObuIssuedCardObuActiveFragment.navigateToDone. It picks a
 * title from BussType and RepairType and fills the card number, serial number, plate and plate
 * colour from the arguments. Taps on the back button pass through a one-second throttle to
 * IssuedDoneFinishObserver, and the subscription goes to the base class's addDisposable.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.features.obu.active.callbacks.IssuedDoneFinishObserver
import app.base.ui.HintFragment
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class ObuIssuedDoneFragment : HintFragment() {

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_obu_issued_done, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null arguments gives type 1 and a null repair type. A bundle without RepairType gives
        // 0 from getInt, which matches none of the inner branches.
        val recharge_type = arguments?.getInt("BussType")?:1
        val repair = arguments?.getInt("RepairType")
        // Types other than 1, 2 and 3, and type 2 with a repair type outside 1 to 3, keep the
        // title from the layout.
        when (recharge_type) {
            1 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_text_title)?.text =  "新办卡签激活成功"
            }
            2 -> {
                when (repair) {
                    1 -> {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_text_title)?.text = "补换卡成功"
                    }
                    2 -> {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_text_title)?.text = "补换签成功"
                    }
                    3 -> {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_text_title)?.text = "补换卡签成功"
                    }
                }
            }
            3 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_text_title)?.text = "OBU脱落激活成功"
            }
        }

        // arguments传值
        arguments?.also { bundle ->
        requireView().findViewById<AppCompatTextView>(R.id.tv_card_id_value)?.text = StringUtil.formatCardNumber(bundle.getString("CardNo", ""))
        // A missing CardNo or SerialNumber becomes an empty string before formatting. A missing or
        // null plate colour reads as 0 before getVehiclePlateColorText.
        requireView().findViewById<AppCompatTextView>(R.id.tv_obu_id_value)?.text = StringUtil.formatCardNumber(bundle.getString("SerialNumber", ""))
        requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_value)?.text = bundle.getString("VehiclePlate", "")
        requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_color_value)?.text =
                VehiclePlateColorSelectDialog.getVehiclePlateColorText(bundle.getInt("VehiclePlateColor"))
    }
        // 点击回到首页
        requireView().findViewById<MaterialButton>(R.id.btn_back_index).run {
            // throttleFirst passes the first tap and drops the rest for one second. Taps at 0 ms,
            // 400 ms and 1200 ms reach the observer at 0 ms and 1200 ms only.
            clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(
                            IssuedDoneFinishObserver(this@ObuIssuedDoneFragment),
                            Functions.ON_ERROR_MISSING,
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer())
                    .run(::addDisposable)
        }
    }

    /**
     * Adds nothing beyond the base teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
