/*
 * Drives a form where the user picks card or OBU mode, types a vehicle plate on a custom plate
 * keyboard, picks a plate colour and a bound card, then checks the plate and applies.
 * onViewCreated wires the widgets: throttled clicks go to KOBUUnReportLossConsumer tagged 0 to 3,
 * both radio groups go to KobuRadioCheckListener, and the colour and card dialogs report back
 * through EventObserver lambdas. onActivityCreated then subscribes to TerminationViewModel's
 * LiveData, which holds the shared state. Each observer and listener is handed this fragment.
 */
package com.app.features.etc.after.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import app.click.ClickObservable
import app.base.ui.HintFragment
import app.etc.aftersales.obu.CardBindDialogHandler
import app.etc.aftersales.obu.CardBindInfoHandler
import app.etc.aftersales.obu.CardBindLambda
import app.etc.aftersales.obu.CardBindObserver
import app.etc.aftersales.obu.EmptyInputFinishListener
import app.etc.aftersales.obu.ErrorToastHandler
import app.etc.aftersales.obu.KobuSelectedIndexLambda
import app.features.obu.active.callbacks.PasswordCaseTransformation
import app.etc.aftersales.obu.PlateFirstCharObserver
import app.etc.aftersales.obu.PlateFirstCharTouchListener
import app.etc.aftersales.obu.PlateKeyboardStateListener
import app.etc.aftersales.obu.StayTunedTouchListener
import app.etc.aftersales.obu.createViewModelFactory
import app.aftersales.detail.SmsCodeDialogFragment
import app.ui.viewmodel.TerminationViewModel
import com.app.features.base.dialog.CardBindSelectDialog
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.library.tools.components.utils.EventObserver
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions
import unnamed.KOBUUnReportLossConsumer
import unnamed.KobuRadioCheckListener
import unnamed.KobuTypeObserver

class KOBUUnReportLossFragment : HintFragment() {

    /**
     * The ViewModel is scoped to this fragment's own viewModelStore, not the activity's, and is
     * built by createViewModelFactory(this) on the first read of viewModel.
     */
    private val viewModelLazy = createViewModelLazy(TerminationViewModel::class, { viewModelStore }, { createViewModelFactory(this) })

    val viewModel: TerminationViewModel
        get() = viewModelLazy.value

    /**
     * Built on the first read of .value, which onViewCreated forces. The dialog gets
     * viewModel.code as it is at that moment, or 0 if code is still null, so later code changes do
     * not reach it.
     */
    val vehicleColorDialogLazy = lazy {
        VehiclePlateColorSelectDialog(viewModel.code.value ?: 0)
    }

    val cardBindDialogLazy = lazy {
        CardBindSelectDialog()
    }

    val helperLazy = lazy {
        SmsCodeDialogFragment()
    }

    /**
     * Enabled state and opacity change together: enabled shows the button at full alpha, disabled
     * dims it to 0.6. If view is null, as before onCreateView or after onDestroyView, nothing
     * changes.
     */
    fun setApplyButtonEnabled(isEnable: Boolean) {
        if (isEnable) {
            view?.findViewById<AppCompatButton>(R.id.btn_apply_unreport_loss)?.apply {
                isEnabled = isEnable
            }
            view?.findViewById<AppCompatButton>(R.id.btn_apply_unreport_loss)?.apply {
                alpha = 1.0f
            }
        } else {
            view?.findViewById<AppCompatButton>(R.id.btn_apply_unreport_loss)?.apply {
                isEnabled = isEnable
            }
            view?.findViewById<AppCompatButton>(R.id.btn_apply_unreport_loss)?.apply {
                alpha = 0.6f
            }
        }

    }

    /**
     * Hides the three card result panels, clears viewModel.cardBindLive and disables the apply
     * button, so a new plate check starts with no card selected.
     */
    fun resetCardState() {
        view?.findViewById<ConstraintLayout>(R.id.cl_card_num_by_carnumber)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cl_card_error_state)?.apply {
            visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.cl_card_state)?.apply {
            visibility = View.GONE
        }
        viewModel.cardBindLive.value = null
        setApplyButtonEnabled(false)
    }

    /**
     * Lays out the form for the chosen mode. state holds a radio button id. A null state returns
     * before any view is touched. An id other than rb_card or rb_obu skips the mode branch but
     * still runs the common steps below.
     */
    fun applySelectState() {
        val state = viewModel.state.value ?: return
        when (state) {
            // Card mode shows the card-number option and hides the OBU-number one. rb_obu does the
            // reverse.
            R.id.rb_card -> {
                requireView().findViewById<AppCompatRadioButton>(R.id.rb_card_number).apply {
                    visibility = View.VISIBLE
                }
                requireView().findViewById<AppCompatRadioButton>(R.id.rb_obu_number).apply {
                    visibility = View.GONE
                }
            }
            R.id.rb_obu -> {
                view?.findViewById<AppCompatRadioButton>(R.id.rb_card_number)?.apply {
                    visibility = View.GONE
                }
                view?.findViewById<AppCompatRadioButton>(R.id.rb_obu_number)?.apply {
                    visibility = View.VISIBLE
                }
            }
        }
        // In either mode the plate rows come back, the card/OBU number picker and the apply button
        // are hidden, and the check-plate button is shown, so the plate must be checked again
        // before applying.
        view?.findViewById<LinearLayout>(R.id.ll_car_number)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<FrameLayout>(R.id.ll_car_number_type)?.apply {
            visibility = View.VISIBLE
        }
        view?.findViewById<FrameLayout>(R.id.fl_card_obu_number_select)?.apply {
            visibility = View.GONE
        }

        view?.findViewById<AppCompatButton>(R.id.btn_check_vehicle_plate)?.apply {
            visibility = View.VISIBLE
        }

        view?.findViewById<AppCompatButton>(R.id.btn_apply_unreport_loss)?.apply {
            visibility = View.GONE
        }
        // Runs last, so after a mode switch the apply button ends disabled and any earlier card
        // binding is cleared.
        resetCardState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The plate number field uses PasswordCaseTransformation, so typed characters are displayed
        // masked.
        requireView().findViewById<AppCompatEditText>(R.id.ed_car_number).apply {
            transformationMethod = PasswordCaseTransformation()
        }

        // KeyboardUtil工具类初始化，需要传入Activity的上下文参数
        val keyboardUtil = KeyboardUtil(activity)
        // Binds the custom keyboard to the plate field. The state listener receives both the
        // fragment and the keyboard.
        keyboardUtil.setOtherEdittext(requireView().findViewById(R.id.ed_car_number))
        keyboardUtil.setKeyBoardStateChangeListener(PlateKeyboardStateListener(this, keyboardUtil))
        // 监听键盘输入完成
        keyboardUtil.setInputOverListener(EmptyInputFinishListener)

        // The first-character field gets its own touch listener, which shares the same keyboard
        // instance.
        requireView().findViewById<AppCompatEditText>(R.id.tv_car_number_firstchar)?.setOnTouchListener(PlateFirstCharTouchListener(this, keyboardUtil, keyboardUtil, 9, -1))

        requireView().findViewById<AppCompatRadioButton>(R.id.rb_obu)?.setOnTouchListener(StayTunedTouchListener)

        // One listener class serves both radio groups. Its first argument, 0 here and 1 on the
        // next line, tells it which group changed.
        requireView().findViewById<RadioGroup>(R.id.rg_kobu)?.setOnCheckedChangeListener(KobuRadioCheckListener(0, this))
        requireView().findViewById<RadioGroup>(R.id.rg_number_type_select).setOnCheckedChangeListener(KobuRadioCheckListener(1, this))

        // throttleFirst drops clicks that arrive within one second of an accepted click. The
        // consumer's first argument tells which control fired: 0 is the card/OBU number picker, 1
        // the plate colour, 2 apply, and 3 check plate. Each subscription is passed to
        // addDisposable.
        ClickObservable(requireView().findViewById<AppCompatTextView>(R.id.tv_card_obu_number_select))
            .throttleFirst(1L, TimeUnit.SECONDS).subscribe(KOBUUnReportLossConsumer(0, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .also { addDisposable(it) }

        ClickObservable(requireView().findViewById<AppCompatTextView>(R.id.tv_car_number_color)).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(KOBUUnReportLossConsumer(1, this),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                .also { addDisposable(it) }

        // Reading .value here creates the dialog and fixes its code argument. Colour choices come
        // back through KobuSelectedIndexLambda while the view lifecycle is active.
        vehicleColorDialogLazy.value.vehiclePlateColor
            .observe(viewLifecycleOwner, EventObserver(KobuSelectedIndexLambda(this)))

        // Card choices from the bind dialog come back through CardBindLambda. Reading .value here
        // also creates that dialog.
        cardBindDialogLazy.value.selectedCard.observe(viewLifecycleOwner, EventObserver(CardBindLambda(this)))

        ClickObservable(requireView().findViewById(R.id.btn_apply_unreport_loss)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(KOBUUnReportLossConsumer(2, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                .also { addDisposable(it) }

        ClickObservable(requireView().findViewById(R.id.btn_check_vehicle_plate)).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(KOBUUnReportLossConsumer(3, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .also { addDisposable(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These are registered after onViewCreated, so every widget and listener exists before the
        // first LiveData value arrives. Because they use viewLifecycleOwner, they are removed when
        // the view is destroyed.
        viewModel.plateNumber.observe(viewLifecycleOwner, PlateFirstCharObserver(this))
        // KobuTypeObserver's first argument picks which field it handles: 0 is state, 1 type, 2
        // plateColor, and 3 code.
        viewModel.state.observe(viewLifecycleOwner, KobuTypeObserver(0, this))
        viewModel.type.observe(viewLifecycleOwner, KobuTypeObserver(1, this))
        viewModel.plateColor.observe(viewLifecycleOwner, KobuTypeObserver(2, this))
        viewModel.code.observe(viewLifecycleOwner, KobuTypeObserver(3, this))

        viewModel.message.observe(viewLifecycleOwner, EventObserver(ErrorToastHandler))
        viewModel.cardBindList.observe(viewLifecycleOwner, EventObserver(CardBindDialogHandler(this)))
        viewModel.cardBind.observe(viewLifecycleOwner, CardBindObserver(this))
        viewModel.termination.observe(viewLifecycleOwner, EventObserver(CardBindInfoHandler(this)))
    }

    /**
     * Inflates without attaching to container. The fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,

    savedInstanceState: Bundle?): View {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_kobu_unreport_loss, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Setting the title on every resume restores it when the user comes back to this screen
        // under the same activity.
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.etc_after_sales_kobujg))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
