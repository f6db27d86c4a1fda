/*
 * Collects a vehicle plate plus picks from a VehiclePlateColorSelectDialog and a
 * ChannelSelectDialog, sends a card issue query and routes the reply into CardIssueViewModel.
 * onViewCreated wires a plate keyboard to the two plate fields, sets up throttled clicks that open
 * the dialogs or call submitVehicleInfo, and adds observers that pass dialog picks into the view
 * model and show its LiveData on screen. submitVehicleInfo checks the input, picks a request by
 * business type and hands the result to consumers bound to the view model. switchBussTypeAndSubmit
 * lets callers retry with the next business type.
 */
package com.app.features.obu.active

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import app.attrs.ApiRepository
import app.base.ui.HintFragment
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.features.obu.active.callbacks.CardIssueResultHandler
import app.features.obu.active.callbacks.EmptyInputFinishListener
import app.features.obu.active.callbacks.IssuedPlateInputHandler
import app.features.obu.active.callbacks.ObuIssuedKeyboardStateListener
import app.features.obu.active.callbacks.ObuIssuedPlateObserver
import app.features.obu.active.callbacks.ObuIssuedTouchListener
import app.features.obu.active.callbacks.PasswordCaseTransformation
import app.features.obu.active.callbacks.ReceiverColorRef
import app.features.obu.active.callbacks.TransactChannelRef
import app.obu.issue.ui.ChannelSelectDialog
import app.obu.connect.CardBeansConsumer
import app.obu.connect.CardErrorConsumer
import app.obu.connect.CardIssueViewModel
import app.obu.connect.TelErrorConsumer
import app.obu.connect.TelSuccessConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.webview.R
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R as NmaiR
import kotlinx.android.synthetic.main.fragment_obu_issued_fill_info.*
import java.util.concurrent.TimeUnit
import unnamed.ObuTextObserver

class ObuIssuedFillInfoFragment : HintFragment() {

  /**
   * The view model is keyed to this fragment's own viewModelStore, so its state lasts only as long
   * as this fragment and is not shared with the activity or sibling fragments.
   */
  private val viewModelLazy = createViewModelLazy(CardIssueViewModel::class, { viewModelStore })
  val viewModel by viewModelLazy

  /**
   * Each dialog is built on first access; onViewCreated reads its LiveData, which forces creation
   * there.
   */
  val plateColorDialogLazy = lazy { VehiclePlateColorSelectDialog() }
  private val plateColorDialog by plateColorDialogLazy

  private val sharedStateLazy = lazy { ChannelSelectDialog() }
  private val sharedState by sharedStateLazy

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(NmaiR.layout.fragment_obu_issued_fill_info, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the title is restored after returning from another screen.
    viewModelActivity.setTitle(getString(R.string.index_issue_and_active))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    et_vehicleplate?.transformationMethod = PasswordCaseTransformation()
    val keyboardUtil = KeyboardUtil(activity)
    keyboardUtil.setOtherEdittext(et_vehicleplate)
    // The listener gets both the fragment and the keyboard so it can react to the keyboard showing
    // or hiding.
    keyboardUtil.setKeyBoardStateChangeListener(ObuIssuedKeyboardStateListener(this, keyboardUtil))
    keyboardUtil.setInputOverListener(EmptyInputFinishListener)
    // Touching the prefix field goes through the same KeyboardUtil as the main plate field.
    et_vehicleplate_first?.setOnTouchListener(ObuIssuedTouchListener(this, keyboardUtil, keyboardUtil, 9, -1))

    // throttleFirst passes the first click in each one-second window and drops the rest, so fast
    // taps cannot open a dialog twice.
    this.addDisposable(tv_transact_channel.clicks()
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(io.reactivex.functions.Consumer<Any> {
              sharedState.show(childFragmentManager, "plate_color")
            },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()))

    this.addDisposable(tv_vehicleplate_color.clicks()
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(io.reactivex.functions.Consumer<Any> {
              plateColorDialog.show(childFragmentManager, "plate_color")
            },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()))

    this.addDisposable(btn_check_info.clicks()
        .throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe(io.reactivex.functions.Consumer<Any> {
              submitVehicleInfo()
            },
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()))

    // Picks from the two dialogs arrive as one-shot events and are written into the view model,
    // which then drives the text observers below.
    plateColorDialog.vehiclePlateColor.observe(viewLifecycleOwner, EventObserver(ReceiverColorRef(viewModel)))
    sharedState.selectionEvents.observe(viewLifecycleOwner, EventObserver(TransactChannelRef(viewModel)))
    // The same observer type fills different views, chosen by the index 0 or 1.
    viewModel.stepStatusLive.observe(viewLifecycleOwner, ObuTextObserver<Int>(0, this))
    viewModel.lastStepLive.observe(viewLifecycleOwner, ObuTextObserver<Int>(1, this))
    viewModel.phoneNumberLive.observe(viewLifecycleOwner, ObuIssuedPlateObserver(this))
    viewModel.issueResultLive.observe(viewLifecycleOwner, EventObserver(CardIssueResultHandler(this)))
    viewModel.telResultLive.observe(viewLifecycleOwner, EventObserver(IssuedPlateInputHandler(this)))
  }

  fun submitVehicleInfo() {
    val lastStepStatus = viewModel.lastStepLive.value
    val currentStepStatus = viewModel.stepStatusLive.value
    // The order of checks matters: the step status must be set before the plate text is checked,
    // and each failure shows its own toast and sends nothing.
    if (currentStepStatus == null) {
      ToastUtils.showShort(R.string.tv_select_vehicle_plate_color)
      return
    }
    val plateText = et_vehicleplate?.text?.toString()
    if (plateText.isNullOrEmpty()) {
      ToastUtils.showShort(R.string.tv_input_veh_plate_hint)
      return
    }
    // If the prefix field is missing, a fixed default prefix is used.
    val plateFirstText = et_vehicleplate_first?.text?.toString() ?: "蒙"
    // A plate containing this marker text forces business type 3, so it takes the drop query
    // branch whatever type was set before.
    if (plateText.contains("应急")) viewModel.setBussType(3)
    // With no type set, business type 1 is used; any value other than 1, 2 or 3 matches no branch
    // and nothing is sent.
    val bussType = viewModel.bussTypeLive.value ?: 1
    when (bussType) {
      1, 2 -> {
        // The full plate is prefix plus upper-cased text, so "ab123" with a "X" prefix is sent as
        // "XAB123"; the type goes as a string, "1" or "2".
        viewModel.addDisposable(ApiRepository.getInstance()
            .queryCardIssue(requireContext(), "$bussType", null, null, plateFirstText + plateText.toUpperCase(), currentStepStatus, null)
            .subscribe(CardBeansConsumer(viewModel),
                CardErrorConsumer(viewModel),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()))
      }

      3 -> {
        // Type 3 queries the drop endpoint and passes the response through a pipeline that maps
        // the response and errors, retries on auth errors and logs errors.
        viewModel.addDisposable(CommonUtils.applyContextSecond(
            ApiStrategy.getInstance()
                .provideApiService(requireContext())
                .getObuDropQuery(plateFirstText + plateText.toUpperCase(), currentStepStatus),
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError(requireContext() as FragmentActivity),
                GlobalErrorLogger),
            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
            ApiRepository.getInstance(),
            requireContext())
            .subscribe(TelSuccessConsumer(viewModel),
                TelErrorConsumer(viewModel),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()))
      }
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0

    // Moves the business type one step on (1 -> 2, 2 -> 3) and submits again.
    @JvmStatic
    fun switchBussTypeAndSubmit(fragment: ObuIssuedFillInfoFragment) {
      // Types 1 and 2 step up by one; at 3 or any other value the type stays the same, so the call
      // resends the same request.
      when (fragment.viewModel.bussTypeLive.value ?: 1) {
        1 -> fragment.viewModel.setBussType(2)
        2 -> fragment.viewModel.setBussType(3)
      }
      fragment.submitVehicleInfo()
    }
  }
}
