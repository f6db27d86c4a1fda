package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.base.ui.HintFragment
import app.features.obu.active.callbacks.ActiveDoneFinisher
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit

/**
 * OBU激活完成: shows the activated OBU and its vehicle (arguments obu_id, vehicle_plate,
 * vehicle_plate_color); the button closes the activity.
 */
class ObuActiveDoneFragment : HintFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_obu_active_done, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.tv_mine_obu))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatTextView>(R.id.tv_obu_id).text = "OBU号：${arguments?.getString("obu_id") ?: ""}"
        view.findViewById<AppCompatTextView>(R.id.tv_vehicle_plate).text = arguments?.getString("vehicle_plate")
        view.findViewById<AppCompatTextView>(R.id.tv_vehicle_plate_color).text = arguments?.getString("vehicle_plate_color")
        addDisposable(view.findViewById<MaterialButton>(R.id.btn_confirm).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ActiveDoneFinisher(this)))
    }
}
