/*
 * Collects a plate number through a custom plate keyboard, a plate color from a radio group, and
 * an organization from a bottom-sheet wheel. Taps on tv_org and btn_submit are throttled and
 * passed to VehiclePlateAuthConsumer with codes 0 and 1. The view model's results come back
 * through LiveData to PlateAuthResultHandler and ModuleListHandler, which receive this fragment.
 * The public fields hold the current form state that those collaborators read and write.
 * showOrgSelector uses selectedIndex to preselect the wheel.
 */
package com.app.features.query.service

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.features.query.service.listeners.DialogDismissClickListener
import app.features.query.service.listeners.ModuleListHandler
import app.features.query.service.listeners.OrgCodeSelectClickListener
import app.features.query.service.listeners.PlateAuthResultHandler
import app.features.query.service.listeners.PlateColorCheckedListener
import com.app.features.query.service.factory.provideViewModelFactory
import app.blacklist.query.VehiclePlateAuthViewModel
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R
import com.zyyoona7.wheel.WheelView
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_vehicle_plate_auth.*
import unnamed.VehiclePlateAuthConsumer

class VehiclePlateAuthFragment : HintFragment() {
  val viewModel by viewModels<VehiclePlateAuthViewModel> { provideViewModelFactory(this) }
  /**
   * Stays null until something assigns it. It is separate from the list passed to showOrgSelector.
   */
  var orgList: List<OrgCodeInfo>? = null
  var plateColor = 0
  var plateNumber = ""
  /**
   * Position preselected in the org wheel. For example, 2 opens the selector on the third entry of
   * the list.
   */
  var selectedIndex = 0
  var orgCode = ""

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
    // again if it is recreated.
    viewModel.baseResultLive.observe(viewLifecycleOwner, EventObserver(PlateAuthResultHandler(this)))
    viewModel.listResultLive.observe(viewLifecycleOwner, EventObserver(ModuleListHandler(this)))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_vehicle_plate_auth, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    viewModelActivity.setTitle(getString(com.app.features.webview.R.string.index_vehicle_judge))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Connects the plate keyboard to custom_vehicle_plate_edit. Touches on that field go through
    // KeyboardTouchListener, which holds this util.
    val util = KeyboardUtil(activity)
    util.setOtherEdittext()
    util.setKeyBoardStateChangeListener(KeyboardStateListener())
    util.setInputOverListener(InputOverListener())
    custom_vehicle_plate_edit.setOnTouchListener(KeyboardTouchListener(util, 9, -1))

    // Plate color changes are reported to PlateColorCheckedListener, which receives this fragment.
    rg_container.setLastRadioGroup(rg_default_checked)
    rg_container.setCheckChangeListener(PlateColorCheckedListener(this))
    // throttleFirst passes the first click and ignores further clicks for one second. A quick
    // double tap therefore opens one selector.
    addDisposable(tv_org.clicks().throttleFirst(1L, TimeUnit.SECONDS)
      .subscribe(VehiclePlateAuthConsumer(0, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

    // Submit uses a longer two-second window, so repeated taps send only one request per window.
    // Both subscriptions go to addDisposable.
    addDisposable(btn_submit.clicks().throttleFirst(2L, TimeUnit.SECONDS)
      .subscribe(VehiclePlateAuthConsumer(1, this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
  }

  companion object {
    /**
     * Static, so listener classes can open the selector with only a fragment reference.
     */
    @JvmStatic
    fun showOrgSelector(vehiclePlateAuthFragment: VehiclePlateAuthFragment, list: List<OrgCodeInfo>) {
      BottomSheetDialog(vehiclePlateAuthFragment.requireContext()).apply {
        val dialogView: View = View.inflate(vehiclePlateAuthFragment.requireContext(), com.app.features.webview.R.layout.dialog_normal_selector, null)
        val cancelSelect = dialogView.findViewById<AppCompatTextView>(R.id.tv_cancel)
        val confirmSelect = dialogView.findViewById<AppCompatTextView>(R.id.tv_confirm)
        val wheelSelector = dialogView.findViewById<WheelView<OrgCodeInfo>>(com.app.features.webview.R.id.wv_selector)
        // The content view is set before show() so the sheet opens already filled.
        setContentView(dialogView)
        cancelSelect.setOnClickListener(DialogDismissClickListener(this))
        // The confirm listener receives the wheel, the list and the dialog, so it can read the
        // chosen position, update the fragment and dismiss the sheet.
        confirmSelect.setOnClickListener(OrgCodeSelectClickListener(vehiclePlateAuthFragment, list, wheelSelector, this))
        // The data is assigned before the selected position, so the index refers to an item of
        // this list.
        wheelSelector.data = list
        wheelSelector.selectedItemPosition = vehiclePlateAuthFragment.selectedIndex
        show()
      }
    }
  }

  /**
   * Passed to KeyboardUtil.setInputOverListener in onViewCreated. Its callback receives the
   * focused edit's id and the EditText.
   */
  inner class InputOverListener : KeyboardUtil.InputFinishListener {
    override fun inputHasOver(onFocusEditId: Int, editText: EditText) {
    }
  }

  /**
   * Passed to KeyboardUtil.setKeyBoardStateChangeListener. Its callback receives a state code and
   * the EditText being edited.
   */
  inner class KeyboardStateListener : KeyboardUtil.KeyBoardStateChangeListener {
    override fun keyBoardStateChange(state: Int, editText: EditText) {
    }

  }
}
