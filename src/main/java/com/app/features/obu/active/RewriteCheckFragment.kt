/*
 * Drives the rewrite check form, where the user enters a vehicle plate and picks a plate colour
 * before asking for verification. A plate keyboard from KeyboardUtil is tied to the plate fields
 * through listener classes. Clicks on the colour label and the check button feed
 * RewriteCheckConsumer with codes 0 and 1. Colour picks from a lazily built dialog flow into
 * VerifyViewModel through VehiclePlateColorRef. The model's countdown, masked-phone and
 * verify-result streams feed callbacks that get this fragment.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels

import app.base.ui.HintFragment
import app.features.obu.active.callbacks.AllCapsTransformationMethod
import app.features.obu.active.callbacks.PlateKeyboardListener
import app.features.obu.active.callbacks.RewriteCheckTouchListener
import app.features.obu.active.callbacks.RewriteCheckColorObserver
import app.features.obu.active.callbacks.RewriteCheckPlateObserver
import app.features.obu.active.callbacks.RewriteCheckResultHandler
import app.features.obu.active.callbacks.VehiclePlateColorRef
import app.features.obu.active.callbacks.EmptyInputFinishListener2
import app.obu.connect.VerifyViewModel

import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.library.tools.components.utils.EventObserver
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks

import java.util.concurrent.TimeUnit

import kotlin.Lazy

import unnamed.RewriteCheckConsumer

class RewriteCheckFragment: HintFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * viewModels() scopes the model to this fragment, so VehiclePlateColorRef and the observers
     * share one instance.
     */
    val viewModel: VerifyViewModel by viewModels()
    /**
     * The dialog is built on first access of value, which onViewCreated performs, and one instance
     * then lasts for the fragment's life.
     */
    val plateColorDialogLazy: Lazy<VehiclePlateColorSelectDialog> = lazy {
        VehiclePlateColorSelectDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rewrite_check, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.index_rewrite))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A transformation method changes only what is drawn, so the field's text stays as typed.
        requireView().findViewById<AppCompatEditText>(R.id.et_vehicleplate)?.transformationMethod = AllCapsTransformationMethod()

        val keyboardUtil = KeyboardUtil(activity)
        keyboardUtil.setOtherEdittext(requireView().findViewById<AppCompatEditText>(R.id.et_vehicleplate))
        // The state listener gets this fragment and the keyboard it listens to.
        keyboardUtil.setKeyBoardStateChangeListener(PlateKeyboardListener(this, keyboardUtil))
        keyboardUtil.setInputOverListener(EmptyInputFinishListener2)
        requireView().findViewById<AppCompatEditText>(R.id.et_vehicleplate_first)?.setOnTouchListener(
            RewriteCheckTouchListener(this, keyboardUtil, keyboardUtil, 9, -1))

        // Code 0 marks the colour label and code 1 the check button, each throttled to one tap per
        // second.
        addDisposable(requireView().findViewById<AppCompatTextView>(R.id.tv_vehicleplate_color).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(RewriteCheckConsumer(0, this)))

        addDisposable(requireView().findViewById<AppCompatButton>(R.id.btn_check_info).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(RewriteCheckConsumer(1, this)))

        // Observing with viewLifecycleOwner stops a recreated view from stacking observers on the
        // long-lived dialog's LiveData.
        plateColorDialogLazy.value.vehiclePlateColor.observe(viewLifecycleOwner,
            EventObserver(VehiclePlateColorRef(viewModel)))

        // The names do not match here: countdownLiveData goes to the colour observer and
        // maskedPhones to the plate observer.
        viewModel.countdownLiveData.observe(viewLifecycleOwner, RewriteCheckColorObserver(this))
        viewModel.maskedPhones.observe(viewLifecycleOwner, RewriteCheckPlateObserver(this))

        // EventObserver wraps the handler, so verification results reach RewriteCheckResultHandler
        // through it.
        viewModel.verifyResults.observe(viewLifecycleOwner, EventObserver(RewriteCheckResultHandler(this)))
    }

}
