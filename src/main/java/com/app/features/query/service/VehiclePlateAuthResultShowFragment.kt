/*
 * Shows the outcome of a vehicle plate authorization. It reads the status code, plate and plate
 * color from the exit-clear MMKV store, and uses them to fill an icon, a heading and a detail
 * text. onCreateView inflates the layout and onViewCreated picks the texts by status.
 * onActivityCreated then wires the submit button to navigate back, and onResume sets the activity
 * title. Only the stored keys link this screen to the code that wrote them; nothing arrives
 * through fragment arguments.
 */
package com.app.features.query.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.ui.HintFragment
import app.click.ClickObservable
import app.features.query.service.listeners.NavigateBackConsumer
import app.preference.MmkvPreference
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit

class VehiclePlateAuthResultShowFragment : HintFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so requireView() already returns the inflated layout. The
        // cast fails if btn_submit is not a MaterialButton.
        val clickBtn = requireView().findViewById<View>(R.id.btn_submit) as MaterialButton
        // 1 秒内只响应第一次点击
        val clickDisposable = ClickObservable(clickBtn)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(NavigateBackConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        // The subscription is handed to the base class through addDisposable instead of being kept
        // in a field here.
        addDisposable(clickDisposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_vehicle_plate_auth_result,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it comes back after another screen in the same
        // activity has changed it.
        viewModelActivity.setTitle(
            getString(com.app.features.webview.R.string.auth_vehicle_plate_result)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing result key falls back to SUCCESS, so when nothing is stored the screen shows
        // the success case.
        var resultStatus: String = MmkvPreference.getExitClearStore().store
            .getString(
                "vehicle_plate_auth_result", "SUCCESS"
            )
        var resultPlate: String = MmkvPreference.getExitClearStore().store.getString("vehicle_plate_auth_plate", "")
        var resultPlateColor: String =
            MmkvPreference.getExitClearStore().store.getString("vehicle_plate_auth_plate_color", "")
        var tvPlateAndColor = requireView().findViewById<TextView>(R.id.tv_vehicle_plate_and_color)
        // Plate and color are joined with one space; for example, plate A12345 and color blue give
        // "A12345 blue".
        tvPlateAndColor.text = resultPlate + " " + resultPlateColor
        val ivOperation = requireView().findViewById<AppCompatImageView>(R.id.iv_result_hint)
        val tvOperation = requireView().findViewById<AppCompatTextView>(R.id.tv_result_hint)
        val tvOperationCont = requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_result)
        // The literal comes first in each equals call. Any code not matched below falls through to
        // the final else.
        if ("SUCCESS".equals(resultStatus)) {
            ivOperation.setImageResource(com.app.features.webview.R.mipmap.img_config)
            tvOperation.text = getString(com.app.features.webview.R.string.auth_vehicle_plate_success)
            tvOperationCont.text = getString(com.app.features.webview.R.string.confirm_result_hint_0000, resultPlate, resultPlateColor)
        } else {
            // Only this branch writes the secondary hint view; every other case leaves that view
            // with its layout text.
            if ("0201".equals(resultStatus)) {
                ivOperation.setImageResource(com.app.features.webview.R.mipmap.img_loser)
                tvOperation.text = getString(com.app.features.webview.R.string.auth_vehicle_plate_fail)
                val tvOperationContHint =
                    requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_result_hint)
                tvOperationContHint.text = getString(com.app.features.webview.R.string.vehicle_auth_plate_result_operation_hint_two)
                tvOperationCont.text = getString(com.app.features.webview.R.string.plate_error_repeat_submit)
            } else if ("1007".equals(resultStatus)) {
                // Codes 1007, 1008, 1009 and 1030 all keep the success icon and heading. They
                // differ only in the detail template, and each is formatted with plate and then
                // color.
                ivOperation.setImageResource(com.app.features.webview.R.mipmap.img_config)
                tvOperation.text = getString(com.app.features.webview.R.string.auth_vehicle_plate_success)
                // This template takes a third argument, the message stored under
                // vehicle_plate_auth_msg, which is read here at display time.
                tvOperationCont.text = getString(com.app.features.webview.R.string.confirm_result_hint_1007, resultPlate, resultPlateColor,
                    MmkvPreference.getExitClearStore().store.getString("vehicle_plate_auth_msg", ""))
            } else if ("1008".equals(resultStatus)) {
                ivOperation.setImageResource(com.app.features.webview.R.mipmap.img_config)
                tvOperation.text = getString(com.app.features.webview.R.string.auth_vehicle_plate_success)
                tvOperationCont.text = getString(com.app.features.webview.R.string.confirm_result_hint_1008, resultPlate, resultPlateColor)
            } else if ("1009".equals(resultStatus)) {
                ivOperation.setImageResource(com.app.features.webview.R.mipmap.img_config)
                tvOperation.text = getString(com.app.features.webview.R.string.auth_vehicle_plate_success)
                tvOperationCont.text = getString(com.app.features.webview.R.string.confirm_result_hint_1009, resultPlate, resultPlateColor)
            } else if ("1030".equals(resultStatus)) {
                ivOperation.setImageResource(com.app.features.webview.R.mipmap.img_config)
                tvOperation.text = getString(com.app.features.webview.R.string.auth_vehicle_plate_success)
                tvOperationCont.text = getString(com.app.features.webview.R.string.confirm_result_hint_1030, resultPlate, resultPlateColor)
            } else {
                // This covers every status not listed above, with the failure icon and a resubmit
                // prompt.
                ivOperation.setImageResource(com.app.features.webview.R.mipmap.img_loser)
                tvOperation.text = getString(com.app.features.webview.R.string.vehicle_auth_plate_result_operation_hint_two)
                tvOperationCont.text = getString(com.app.features.webview.R.string.please_repeat_submit)
            }
        }
    }
}
