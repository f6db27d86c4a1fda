/*
 * Drives a screen for reporting the loss of a card or OBU. The fragment lazily obtains a
 * ReportLossViewModel through a factory, observes its LiveData fields in onActivityCreated, and
 * wires the plate keyboard, radio groups and throttled clicks in onViewCreated. User input leaves
 * through listener and consumer objects built from this fragment plus an integer index, and
 * ViewModel changes come back through observers holding the same fragment reference. Changing the
 * selection goes through resetCardViews, which hides the card result panels, clears cardBindLive
 * and disables the apply button. Both dialogs are created on first use and report choices back
 * through their own LiveData.
 */
package com.app.features.etc.after.sales

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import app.base.ui.HintFragment
import app.etc.aftersales.obu.CardBindDialogShower
import app.etc.aftersales.obu.CardBindObserver2
import app.etc.aftersales.obu.CardBindSetter
import app.etc.aftersales.obu.CardBindStateHandler
import app.etc.aftersales.obu.ClearFirstCharTouchListener
import app.etc.aftersales.obu.ComingSoonTouchListener
import app.etc.aftersales.obu.EmptyInputFinishListener2
import app.etc.aftersales.obu.FirstCharObserver
import app.etc.aftersales.obu.KeyboardStateListener
import app.features.obu.active.callbacks.PasswordCaseTransformation
import app.etc.aftersales.obu.SelectedIndexSetter
import app.etc.aftersales.obu.ToastErrorHandler
import app.etc.aftersales.obu.createViewModelFactory
import app.aftersales.detail.SmsCodeDialogFragment
import app.ui.viewmodel.ReportLossViewModel
import com.app.features.base.dialog.CardBindSelectDialog
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.webview.R as WebviewR
import com.app.library.tools.components.utils.EventObserver
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_kobu_report_loss.*
import unnamed.KobuReportLossConsumer
import unnamed.KobuStateObserver
import unnamed.ReportLossCheckedListener

class KOBUReportLossFragment : HintFragment() {

    /**
     * Scoped to this fragment's viewModelStore, so the ViewModel lives as long as the fragment
     * instance, not the activity, and is built by createViewModelFactory on first access.
     */
    val viewModelLazy: Lazy<ReportLossViewModel> =
        createViewModelLazy(ReportLossViewModel::class, { viewModelStore }) {
            createViewModelFactory(this)
        }

    val viewModel: ReportLossViewModel get() = viewModelLazy.value

    /**
     * The plate code is read once, when the dialog is first created. If viewModel.code is null at
     * that moment the dialog gets 0, and later changes to code are not passed to it.
     */
    val vehiclePlateDialogLazy: Lazy<VehiclePlateColorSelectDialog> = lazy {
        VehiclePlateColorSelectDialog(viewModel.code.value ?: 0)
    }

    val cardBindDialogLazy: Lazy<CardBindSelectDialog> = lazy {
        CardBindSelectDialog()
    }

    val helperLazy: Lazy<SmsCodeDialogFragment> = lazy {
        SmsCodeDialogFragment()
    }

    /**
     * state holds a radio button id; when it is null nothing changes. If it matches neither
     * rb_card nor rb_obu, the two number buttons keep their visibility but the rest of the layout
     * still switches to plate entry.
     */
    fun applyCardObuSelectState() {
        val state = viewModel.state.value ?: return
        when (state) {
            R.id.rb_card -> {
                rb_card_number.visibility = RadioButton.VISIBLE
                rb_obu_number.visibility = RadioButton.GONE
            }
            R.id.rb_obu -> {
                rb_card_number?.visibility = RadioButton.GONE
                rb_obu_number?.visibility = RadioButton.VISIBLE
            }
        }

        ll_car_number?.visibility = LinearLayout.VISIBLE
        ll_car_number_type?.visibility = FrameLayout.VISIBLE
        fl_card_obu_number_select?.visibility = FrameLayout.GONE
        btn_check_vehicle_plate?.visibility = AppCompatButton.VISIBLE
        // Apply stays hidden until the plate check brings it back, and resetCardViews also
        // disables it.
        btn_apply_report_loss?.visibility = AppCompatButton.GONE

        resetCardViews()
    }

    /**
     * A disabled button is dimmed to 60% opacity; for example, false sets isEnabled to false and
     * alpha to 0.6, while true restores alpha 1.
     */
    fun setApplyButtonEnabled(isEnable: Boolean) {
        if (isEnable) {
            btn_apply_report_loss?.isEnabled = isEnable
            btn_apply_report_loss.alpha = 1f
        } else {
            btn_apply_report_loss?.isEnabled = isEnable
            btn_apply_report_loss.alpha = 0.6f
        }
    }

    /**
     * Clears any card chosen earlier, so a stale card cannot be submitted after the selection or
     * plate changes.
     */
    fun resetCardViews() {
        cl_card_num_by_carnumber?.visibility = ConstraintLayout.GONE
        cl_card_error_state?.visibility = ConstraintLayout.GONE
        cl_card_state?.visibility = ConstraintLayout.GONE

        viewModel.cardBindLive.value = null

        setApplyButtonEnabled(false)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed.
     * result, cardBindList and reportLoss are wrapped in EventObserver, while the other fields are
     * observed directly.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.message.observe(viewLifecycleOwner, FirstCharObserver(this))
        // A single KobuStateObserver class serves four fields, told apart by the index 0 to 3.
        viewModel.state.observe(viewLifecycleOwner, KobuStateObserver(0, this))

        viewModel.type.observe(viewLifecycleOwner, KobuStateObserver(1, this))
        viewModel.plate.observe(viewLifecycleOwner, KobuStateObserver(2,this))
        viewModel.code.observe(viewLifecycleOwner, KobuStateObserver(3, this))
        viewModel.result.observe(viewLifecycleOwner, EventObserver(ToastErrorHandler))
        viewModel.cardBindList.observe(viewLifecycleOwner, EventObserver(CardBindDialogShower(this)))
        viewModel.cardBind.observe(viewLifecycleOwner, CardBindObserver2<Any>(this))
        viewModel.reportLoss.observe(viewLifecycleOwner, EventObserver(CardBindStateHandler(this)))
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_kobu_report_loss, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back when the user returns from another screen.
        viewModelActivity.setTitle(getString(WebviewR.string.etc_after_sales_kobugs))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ed_car_number.transformationMethod = PasswordCaseTransformation()
        // Inside run, this is the KeyboardUtil, so the touch listener receives the fragment and
        // the keyboard twice.
        KeyboardUtil(activity).run {
            setOtherEdittext(ed_car_number)
            setKeyBoardStateChangeListener(KeyboardStateListener(this@KOBUReportLossFragment, this))
            setInputOverListener(EmptyInputFinishListener2)
            tv_car_number_firstchar?.setOnTouchListener(
                ClearFirstCharTouchListener(this@KOBUReportLossFragment, this, this, 9, -1)
            )
        }

        // One listener class handles both radio groups, index 0 for rg_kobu and index 1 for
        // rg_number_type_select.
        rg_kobu?.setOnCheckedChangeListener(ReportLossCheckedListener(0, this))
        rg_number_type_select.setOnCheckedChangeListener(ReportLossCheckedListener(1, this))

        // The OBU option gets ComingSoonTouchListener instead of ordinary selection.
        rb_obu?.setOnTouchListener(ComingSoonTouchListener)

        // Clicks are throttled to one per second; errors, completion and subscription use the library defaults
        addDisposable(
            tv_card_obu_number_select.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(KobuReportLossConsumer(0, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        // Opens the plate colour choice with the same one-per-second throttle.
        addDisposable(
            tv_car_number_color.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(KobuReportLossConsumer(1, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        // Reading value creates the plate dialog here, so the plate code is captured when the view
        // is first created.
        vehiclePlateDialogLazy.value.vehiclePlateColor.observe(viewLifecycleOwner, EventObserver(SelectedIndexSetter(this)))

        cardBindDialogLazy.value.selectedCard.observe(viewLifecycleOwner, EventObserver(CardBindSetter(this)))

        // Submits the loss report; the index 2 selects this action in KobuReportLossConsumer.
        addDisposable(btn_apply_report_loss.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(KobuReportLossConsumer(2, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

        // Index 3 handles the plate check, the button applyCardObuSelectState shows while hiding
        // apply.
        addDisposable(btn_check_vehicle_plate.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(KobuReportLossConsumer(3, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }

}
