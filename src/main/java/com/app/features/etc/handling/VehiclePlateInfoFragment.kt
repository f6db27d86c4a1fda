/*
 * Collects a vehicle's plate in eight single-character boxes, filled through a custom plate
 * keyboard, plus vehicle type and plate colour buttons. onViewCreated styles the shared toolbar
 * and status bar, then wires every box and button to listener classes. Those classes receive this
 * fragment, so they can reach back into viewBinding, viewModel and getPlateNumber. After each key
 * press the keyboard calls InputOverHandler, which moves focus forward or back between boxes. Form
 * state lives in a view model shared across the navigation graph, and its LiveData streams feed
 * selection observers, toasts and the plate check result back into the view.
 */
package com.app.features.etc.handling

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.navGraphViewModels
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.etc.handling.listeners.PlateCheckResultHandler
import app.etc.handling.listeners.PlateInputWatcher4
import app.etc.handling.listeners.PlateInputWatcher5
import app.etc.handling.listeners.PlateInputWatcher6
import app.etc.handling.listeners.PlateInputWatcher7
import app.etc.handling.listeners.ShowShortToastFunction2
import app.etc.handling.listeners.VehiclePlateFirstWatcher
import app.etc.handling.listeners.VehiclePlateInfoBackClickListener
import app.etc.handling.listeners.VehiclePlateSecondWatcher
import app.etc.handling.listeners.VehiclePlateThirdWatcher
import app.etc.handling.listeners.ViewHeightListener
import app.invoice.steps.StepIndicator
import app.vehicle.viewmodel.VehicleInfoViewModel
import com.app.features.etc.handling.databinding.FragmentVehicleplateInfoBinding
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import unnamed.PlateSelectObserver
import unnamed.VehicleClickListener
import unnamed.VehiclePlateFocusListener

/**
 * Lint checks for resource types, concatenated setText and touch listeners without performClick
 * are suppressed for the whole class; the last one covers the KeyboardTouchListener instances set
 * on the eight boxes.
 */
@SuppressLint("ResourceType", "SetTextI18n", "ClickableViewAccessibility")
class VehiclePlateInfoFragment : HintFragment(R.layout.fragment_vehicleplate_info) {


    companion object {
        /**
         * Class simple name, used as the log tag in both keyboard callbacks.
         */
        val TAG = VehiclePlateInfoFragment::class.java.simpleName
    }


    /**
     * Assigned in onViewCreated before the touch listeners are built from it; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardUtil: KeyboardUtil

    /**
     * Binding built with FragmentVehicleplateInfoBinding::bind over the view inflated from the
     * constructor's layout; every box and button reference below goes through it.
     */
    val viewBinding by FragmentViewBindingDelegate(FragmentVehicleplateInfoBinding::bind)

    /**
     * Scoped to the etcHandlingGuideFragment navigation graph, so each destination in that graph
     * gets the same VehicleInfoViewModel instance while the graph stays on the back stack; the
     * form state observed below is shared that way.
     */
    val viewModel by navGraphViewModels<VehicleInfoViewModel>(R.id.etcHandlingGuideFragment)

    /**
     * Joins the eight boxes in order and treats a null text as empty, so empty boxes add nothing
     * and the result can be shorter than eight characters. Example: boxes "A", "B", "1", "2", "3",
     * "4", "5" and an empty eighth give "AB12345".
     */
    fun getPlateNumber(): String {

        val sb = StringBuilder()
        sb.append(viewBinding.vehicleplate1.text?:"");
        sb.append(viewBinding.vehicleplate2.text?:"");
        sb.append(viewBinding.vehicleplate3.text?:"");
        sb.append(viewBinding.vehicleplate4.text?:"");
        sb.append(viewBinding.vehicleplate5.text?:"");
        sb.append(viewBinding.vehicleplate6.text?:"");
        sb.append(viewBinding.vehicleplate7.text?:"");
        sb.append(viewBinding.vehicleplate8.text?:"");

        return sb.toString()

    }

    /**
     * Receives keyboard state changes and only logs the state number; no focus or layout change
     * follows from it.
     */
    inner class KeyboardStateHandler : KeyboardUtil.KeyBoardStateChangeListener{
        override fun keyBoardStateChange(state: Int, editText: EditText) {

            LogUtil.i(TAG,"state:"+state)

        }

    }


    /**
     * Called by KeyboardUtil after each key, and only the first matching branch runs. On boxes 1
     * to 7, a non-empty box passes focus to the next one unless the code is -5, 123123, 789789,
     * 456456 or 32. On boxes 2 to 7, an empty box with code -5 steps back. Text is read at
     * callback time, so the keyboard must already have written the key into the box.
     */
    inner class InputOverHandler : KeyboardUtil.InputFinishListener{
        override fun inputHasOver(onclickType: Int, editText: EditText) {
            LogUtil.i(TAG, "onclickType:" + onclickType)

            // 当前位已输入且不是删除键(-5)或 123123、789789、456456、32 时跳到下一位；当前位为空且按删除键时回到上一位
            if (viewBinding.vehicleplate1.isFocused && viewBinding.vehicleplate1.text.toString().isNotEmpty() && onclickType != -5 && onclickType != 123123 && onclickType != 789789 && onclickType != 456456 && onclickType != 32) {// 输入车牌的第一位
                viewBinding.vehicleplate2.requestFocus()
                viewBinding.vehicleplate2.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate2.isFocused && viewBinding.vehicleplate2.text.toString().isEmpty() && onclickType == -5) {// 输入车牌的第二位
                viewBinding.vehicleplate1.requestFocus()
                viewBinding.vehicleplate1.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate2.isFocused && viewBinding.vehicleplate2.text.toString().isNotEmpty() && onclickType != -5 && onclickType != 123123 && onclickType != 789789 && onclickType != 456456 && onclickType != 32) {
                viewBinding.vehicleplate3.requestFocus()
                viewBinding.vehicleplate3.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate3.isFocused && viewBinding.vehicleplate3.text.toString().isEmpty() && onclickType == -5) {// 输入车牌的第三位
                viewBinding.vehicleplate2.requestFocus()
                viewBinding.vehicleplate2.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate3.isFocused && viewBinding.vehicleplate3.text.toString().isNotEmpty() && onclickType != -5 && onclickType != 123123 && onclickType != 789789 && onclickType != 456456 && onclickType != 32) {
                viewBinding.vehicleplate4.requestFocus()
                viewBinding.vehicleplate4.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate4.isFocused && viewBinding.vehicleplate4.text.toString().isEmpty() && onclickType == -5) {// 输入车牌的第四位
                viewBinding.vehicleplate3.requestFocus()
                viewBinding.vehicleplate3.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate4.isFocused && viewBinding.vehicleplate4.text.toString().isNotEmpty() && onclickType != -5 && onclickType != 123123 && onclickType != 789789 && onclickType != 456456 && onclickType != 32) {
                viewBinding.vehicleplate5.requestFocus()
                viewBinding.vehicleplate5.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate5.isFocused && viewBinding.vehicleplate5.text.toString().isEmpty() && onclickType == -5) {// 输入车牌的第五位
                viewBinding.vehicleplate4.requestFocus()
                viewBinding.vehicleplate4.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate5.isFocused && viewBinding.vehicleplate5.text.toString().isNotEmpty() && onclickType != -5 && onclickType != 123123 && onclickType != 789789 && onclickType != 456456 && onclickType != 32) {
                viewBinding.vehicleplate6.requestFocus()
                viewBinding.vehicleplate6.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate6.isFocused && viewBinding.vehicleplate6.text.toString().isEmpty() && onclickType == -5) {// 输入车牌的第六位
                viewBinding.vehicleplate5.requestFocus()
                viewBinding.vehicleplate5.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate6.isFocused && viewBinding.vehicleplate6.text.toString().isNotEmpty() && onclickType != -5 && onclickType != 123123 && onclickType != 789789 && onclickType != 456456 && onclickType != 32) {
                viewBinding.vehicleplate7.requestFocus()
                viewBinding.vehicleplate7.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate7.isFocused && viewBinding.vehicleplate7.text.toString().isEmpty() && onclickType == -5) {// 输入车牌的第七位
                viewBinding.vehicleplate6.requestFocus()
                viewBinding.vehicleplate6.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate7.isFocused && viewBinding.vehicleplate7.text.toString().isNotEmpty() && onclickType != -5 && onclickType != 123123 && onclickType != 789789 && onclickType != 456456 && onclickType != 32) {
                viewBinding.vehicleplate8.requestFocus()
                viewBinding.vehicleplate8.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate8.isFocused && onclickType == -5) {// 输入车牌的第八位
                viewBinding.vehicleplate7.requestFocus()
                viewBinding.vehicleplate7.requestFocusFromTouch()
            } else if (viewBinding.vehicleplate8.isFocused && viewBinding.vehicleplate8.text.toString().isNotEmpty() && onclickType != -5 && onclickType != 123123 && onclickType != 789789 && onclickType != 456456 && onclickType != 32) {
                viewBinding.vehicleplate8.requestFocus()
                viewBinding.vehicleplate8.requestFocusFromTouch()
            }
        }
    }




    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        /**
         * 获取status bar
         */
        val statusBar: View = requireView().findViewById(com.app.features.webview.R.id.vv_status_bar)


        // 状态栏高度随生命周期更新
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightListener(statusBar))

        // 获取 Toolbar
        val toolbar: Toolbar? = requireView().findViewById(com.app.features.webview.R.id.common_toolbar)
        // The toolbar and title are looked up as nullable, so the styling calls below are skipped
        // when the layout lacks them. The status bar view above is declared non-null, so a missing
        // one fails at lookup.
        val tv_title: AppCompatTextView? = requireView().findViewById(com.app.features.webview.R.id.tv_title)


        /**
         * 设置 Toolbar 的导航图标
         */
        toolbar?.setNavigationIcon(com.app.features.webview.R.mipmap.icon_login_back)


        // Back navigation is handed to VehiclePlateInfoBackClickListener, which is given this
        // fragment.
        toolbar?.setNavigationOnClickListener(VehiclePlateInfoBackClickListener(this))
        // Passes false as the light status bar flag for the host activity, alongside the white
        // title and gradient backgrounds set next.
        StatusBarHelper.setLightStatusBars(requireActivity(), false)
        tv_title?.setTextColor(Color.WHITE)

            toolbar?.setBackgroundResource(com.app.features.webview.R.drawable.bg_gradient_3f5efb_506cfc_0dp)

        // The status bar strip gets the same gradient drawable as the toolbar.
        statusBar.setBackgroundResource(com.app.features.webview.R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        tv_title?.text = getString(com.app.features.webview.R.string.icbc_etc_handing)

        // Sets the shared step indicator to index 0 inside this view.
        StepIndicator.updateSteps(0, requireView())


        // One VehicleClickListener class serves every button, and the integer tells it which one
        // was tapped. Indices 4 to 7 go here, and 8 to 12 and 0 to 3 go to the colour buttons
        // below, so each value from 0 to 12 is used exactly once. A new button needs an unused
        // value.
        viewBinding.nextBtn.setOnClickListener(VehicleClickListener(4, this@VehiclePlateInfoFragment))
        viewBinding.passengercarOptional.setOnClickListener(VehicleClickListener(5, this@VehiclePlateInfoFragment))
        viewBinding.trucksOptional.setOnClickListener(VehicleClickListener(6, this@VehiclePlateInfoFragment))
        viewBinding.workvehicleOptional.setOnClickListener(VehicleClickListener(7, this@VehiclePlateInfoFragment))


        // Each box gets a focus listener with its own index and a text watcher class of its own.
        // The indices run 3 to 7 for boxes 1 to 5 and 0 to 2 for boxes 6 to 8, not in box order.
        viewBinding.vehicleplate1.onFocusChangeListener = VehiclePlateFocusListener(3, this@VehiclePlateInfoFragment)
        viewBinding.vehicleplate1.addTextChangedListener(VehiclePlateFirstWatcher(this@VehiclePlateInfoFragment))

        viewBinding.vehicleplate2.onFocusChangeListener = VehiclePlateFocusListener(4, this@VehiclePlateInfoFragment)
        viewBinding.vehicleplate2.addTextChangedListener(VehiclePlateSecondWatcher(this@VehiclePlateInfoFragment))

        viewBinding.vehicleplate3.onFocusChangeListener = VehiclePlateFocusListener(5, this@VehiclePlateInfoFragment)
        viewBinding.vehicleplate3.addTextChangedListener(VehiclePlateThirdWatcher(this@VehiclePlateInfoFragment))

        viewBinding.vehicleplate4.onFocusChangeListener = VehiclePlateFocusListener(6, this@VehiclePlateInfoFragment)
        viewBinding.vehicleplate4.addTextChangedListener(PlateInputWatcher4(this@VehiclePlateInfoFragment))

        viewBinding.vehicleplate5.onFocusChangeListener = VehiclePlateFocusListener(7, this@VehiclePlateInfoFragment)
        viewBinding.vehicleplate5.addTextChangedListener(PlateInputWatcher5(this@VehiclePlateInfoFragment))

        viewBinding.vehicleplate6.onFocusChangeListener = VehiclePlateFocusListener(0, this@VehiclePlateInfoFragment)
        viewBinding.vehicleplate6.addTextChangedListener(PlateInputWatcher6(this@VehiclePlateInfoFragment))

        viewBinding.vehicleplate7.onFocusChangeListener = VehiclePlateFocusListener(1, this@VehiclePlateInfoFragment)
        viewBinding.vehicleplate7.addTextChangedListener(PlateInputWatcher7(this@VehiclePlateInfoFragment))

        viewBinding.vehicleplate8.onFocusChangeListener = VehiclePlateFocusListener(2, this@VehiclePlateInfoFragment)

        // 安装键盘
        keyboardUtil = KeyboardUtil(requireContext(), 2, requireView())
        // keyboardUtil must be assigned here, before the touch listeners below capture it; the
        // keyboard is built with the fragment's root view and the value 2.
        keyboardUtil.setOtherEdittext()

        // State changes only log; the input-finished callback registered next holds the
        // focus-moving logic.
        keyboardUtil.setKeyBoardStateChangeListener(KeyboardStateHandler())
        /**
         * 设置输入完成的监听
         */
        keyboardUtil.setInputOverListener(InputOverHandler())


        // Touching a box hands it to KeyboardTouchListener with this keyboard. Box 1 passes 9 as
        // the second argument while boxes 2 to 8 pass 6, so box 1 is configured differently from
        // the rest.
        viewBinding.vehicleplate1.setOnTouchListener(KeyboardTouchListener(keyboardUtil, 9, -1))
        viewBinding.vehicleplate2.setOnTouchListener(KeyboardTouchListener(keyboardUtil, 6, -1))
        viewBinding.vehicleplate3.setOnTouchListener(KeyboardTouchListener(keyboardUtil, 6, -1))
        viewBinding.vehicleplate4.setOnTouchListener(KeyboardTouchListener(keyboardUtil, 6, -1))
        viewBinding.vehicleplate5.setOnTouchListener(KeyboardTouchListener(keyboardUtil, 6, -1))
        viewBinding.vehicleplate6.setOnTouchListener(KeyboardTouchListener(keyboardUtil, 6, -1))
        viewBinding.vehicleplate7.setOnTouchListener(KeyboardTouchListener(keyboardUtil, 6, -1))
        viewBinding.vehicleplate8.setOnTouchListener(KeyboardTouchListener(keyboardUtil, 6, -1))




        viewBinding.vehicleplateColorBtn1.setOnClickListener(VehicleClickListener(8, this@VehiclePlateInfoFragment))
        viewBinding.vehicleplateColorBtn2.setOnClickListener(VehicleClickListener(9, this@VehiclePlateInfoFragment))
        viewBinding.vehicleplateColorBtn3.setOnClickListener(VehicleClickListener(10, this@VehiclePlateInfoFragment))
        viewBinding.vehicleplateColorBtn4.setOnClickListener(VehicleClickListener(11, this@VehiclePlateInfoFragment))
        viewBinding.vehicleplateColorBtn5.setOnClickListener(VehicleClickListener(12, this@VehiclePlateInfoFragment))


        // Colour buttons 6 to 9 take indices 0 to 3, below those of the vehicle type buttons.
        viewBinding.vehicleplateColorBtn6.setOnClickListener(VehicleClickListener(0, this@VehiclePlateInfoFragment))
        viewBinding.vehicleplateColorBtn7.setOnClickListener(VehicleClickListener(1, this@VehiclePlateInfoFragment))
        viewBinding.vehicleplateColorBtn8.setOnClickListener(VehicleClickListener(2, this@VehiclePlateInfoFragment))
        viewBinding.vehicleplateColorBtn9.setOnClickListener(VehicleClickListener(3, this@VehiclePlateInfoFragment))







        // Selection codes in the shared form drive PlateSelectObserver, with 0 for the mode stream
        // and 1 for the category stream. LiveData hands its current value to a new observer, so a
        // selection kept in the view model is applied again when the view is recreated.
        viewModel.formStore.modeCodeLive.observe(viewLifecycleOwner,
                PlateSelectObserver( 0, this@VehiclePlateInfoFragment)
        )

        viewModel.formStore.categoryCodeLive.observe(viewLifecycleOwner,
                PlateSelectObserver( 1, this@VehiclePlateInfoFragment)
        )

        // Toasts arrive as events, are unwrapped by EventObserver and are shown through
        // ShowShortToastFunction2.
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(ShowShortToastFunction2))





        // The plate check result from the form store reaches PlateCheckResultHandler through
        // EventObserver. All observers here are tied to viewLifecycleOwner, so they detach when
        // the view is destroyed and are registered again on each onViewCreated.
        viewModel.formStore.checkResult.observe(viewLifecycleOwner,
                EventObserver(PlateCheckResultHandler(this@VehiclePlateInfoFragment))
        )





    }

}
