/*
 * Shows the outcome after a rewrite. It copies the card number, OBU serial number, vehicle plate
 * and plate colour from the fragment arguments into labels, formatting the two numbers with
 * StringUtil. A throttled back button hands its clicks to ReWriteDoneFinishObserver.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import app.base.ui.HintFragment
import app.features.obu.active.callbacks.ReWriteDoneFinishObserver

import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.library.tools.components.utils.StringUtil
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks

import java.util.concurrent.TimeUnit

class ReWriteDoneFragment: HintFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rewrite_done, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, every label keeps its layout text.
        arguments?.let {
            // A missing key yields an empty string before formatting, so formatCardNumber never
            // gets null from this path.
            requireView().findViewById<AppCompatTextView>(R.id.tv_card_id_value)?.text = StringUtil.formatCardNumber(it.getString("CardNo", ""))
            requireView().findViewById<AppCompatTextView>(R.id.tv_obu_id_value)?.text = StringUtil.formatCardNumber(it.getString("SerialNumber", ""))
            requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_value)?.text = it.getString("VehiclePlate", "")
            // getInt returns 0 for a missing key, so the colour text is looked up for 0 in that
            // case.
            requireView().findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_color_value)?.text = VehiclePlateColorSelectDialog.getVehiclePlateColorText(it.getInt("VehiclePlateColor"))
        }
        // Only the first tap in each one-second window reaches the finish observer.
        addDisposable(requireView().findViewById<MaterialButton>(R.id.btn_back_index).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ReWriteDoneFinishObserver(this)))
    }

}
