/*
 * Builds the vehicle-information form of the ETC handling flow by appending rows to one
 * LinearLayout from the binding, in display order: read-only text rows, select boxes and edit
 * fields. Each row reads its text from a LiveData in viewModel.formStore. Edits go back to the
 * view model through per-field listener objects, so the form state lives in a view model shared
 * across the navigation graph. Select boxes hand an index and this fragment to
 * VehicleInfoDialogAction. Picks from the select and date dialogs, the next button, and the plate
 * and form result streams are routed through observers and listener classes registered at the end
 * of onViewCreated.
 */
package com.app.features.etc.handling

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.navGraphViewModels
import app.base.ui.HintFragment
import app.features.webview.compose.SelectBoxView
import app.features.webview.compose.ShowTextCompose
import app.display.StatusBarHelper
import app.etc.handling.listeners.ChangeBurstingDiskRef
import app.etc.handling.listeners.ChangeCurbWeightRef
import app.etc.handling.listeners.ChangeFileNumberRef
import app.etc.handling.listeners.ChangeInspectionRecordRef
import app.etc.handling.listeners.ChangeNumberOfAxlesRef
import app.etc.handling.listeners.ChangeNumberOfSheavesRef
import app.etc.handling.listeners.ChangeRegistrationDateRef
import app.etc.handling.listeners.ChangeSeatNumRef
import app.etc.handling.listeners.ChangeTotalMassRef
import app.etc.handling.listeners.ChangeUsingPropertiesRef
import app.etc.handling.listeners.ChangeVehicleBrandModelRef
import app.etc.handling.listeners.ChangeVehicleEngineNumRef
import app.etc.handling.listeners.ChangeVehicleHeightRef
import app.etc.handling.listeners.ChangeVehicleLengthRef
import app.etc.handling.listeners.ChangeVehicleTypeRef
import app.etc.handling.listeners.ChangeVehicleUseTypeRef
import app.etc.handling.listeners.ChangeVehicleWidthRef
import app.etc.handling.listeners.OpeningDateFunction
import app.etc.handling.listeners.SelectProductNavigator
import app.etc.handling.listeners.ShowShortToastRef2
import app.etc.handling.listeners.VehicleInfoBackClick
import app.etc.handling.listeners.VehicleInfoSubmitClick
import app.etc.handling.listeners.VehicleInfoSubmitHandler
import app.etc.handling.listeners.VehicleNumChangeRef
import app.etc.handling.listeners.VerifyLoadMassRef
import app.etc.handling.listeners.ViewHeightObserver
import app.vehicle.viewmodel.VehicleInfoViewModel
import app.util.common.AppHolder
import app.invoice.steps.StepIndicator
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.base.dialog.DateSelectDialog
import com.app.features.base.dsl.CommonEditViewCompose
import com.app.features.etc.handling.databinding.FragmentVehicleinfoInputBinding
import com.app.features.webview.R
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import unnamed.DrivingLicenseImageObserver
import unnamed.VehicleInfoDialogAction

/**
 * The layout id passed to HintFragment is the layout that FragmentVehicleinfoInputBinding binds in
 * viewBinding, so both must refer to the same XML.
 */
class VehicleInfoInputFragment : HintFragment(com.privevia.nmairrecharge.R.layout.fragment_vehicleinfo_input) {

    val viewBinding by FragmentViewBindingDelegate(FragmentVehicleinfoInputBinding::bind)

    // Shared with the other steps of the ETC handling navigation graph
    val viewModel by navGraphViewModels<VehicleInfoViewModel>(com.privevia.nmairrecharge.R.id.etcHandlingGuideFragment)

    /**
     * The dialogs are lazy, but onViewCreated observes an event stream on each one, so all five
     * are created the first time the view is built. Because they belong to the fragment instance,
     * they are then reused when the view is re-created.
     */
    val firstSelectDialog by lazy {
        CommonSelectDialog()
    }
    /**
     * Not private, unlike thirdSelectDialog, so classes given this fragment can reach it.
     */
    val secondSelectDialog by lazy {
        CommonSelectDialog()
    }
    /**
     * Private, so only this class refers to it. Its item picks are sent to ChangeBurstingDiskRef.
     */
    private val thirdSelectDialog by lazy {
        CommonSelectDialog()
    }

    /**
     * Picks from this dialog go to ChangeRegistrationDateRef, while picks from secondDateDialog go
     * to OpeningDateFunction.
     */
    val firstDateDialog by lazy {
        DateSelectDialog()
    }
    val secondDateDialog by lazy {
        DateSelectDialog()
    }

    /**
     * Work happens in three phases: top-bar styling, then the form rows in on-screen order, then
     * the observers that wire dialogs, results and toasts to the view model and listener classes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status-bar placeholder is used without a null check, unlike the toolbar and title,
        // so the layout must contain vv_status_bar. Each topInset value is handed to
        // ViewHeightObserver along with that view.
        val vStatusBar = requireView().findViewById<View>(R.id.vv_status_bar)
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightObserver(vStatusBar))
        // The toolbar and title are looked up as nullable and touched only through ?., so a layout
        // without them skips this styling instead of failing.
        val toolbar = requireView().findViewById<Toolbar?>(R.id.common_toolbar)
        val tvTitle = requireView().findViewById<AppCompatTextView?>(R.id.tv_title)
        toolbar?.setNavigationIcon(R.mipmap.icon_login_back)
        toolbar?.setNavigationOnClickListener(VehicleInfoBackClick(this))
        StatusBarHelper.setLightStatusBars(requireActivity(), false)
        tvTitle?.setTextColor(Color.WHITE)
        // The toolbar and the status-bar view get the same gradient drawable, and the title text
        // is set to white over it.
        toolbar?.setBackgroundResource(R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        vStatusBar.setBackgroundResource(R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        tvTitle?.text = getString(R.string.icbc_etc_handing)
        // StepIndicator receives step index 0 and the root view it works on.
        StepIndicator.updateSteps(0, requireView())

        // Every addView below appends to this container, so the order of the blocks is the order
        // on screen. Calls to addLine insert the section separators at the point they are made.
        val container = viewBinding.vehicleinfoLayout

        val vehicleCategoryCompose = ShowTextCompose().apply {
            title = getString(R.string.passenger_car_and_trucks_type_title)
            // Each row that sets titleWidth uses the same dp_90 value, read from application
            // resources, so those titles share one column width. vehicleClassCompose is the one
            // row that leaves titleWidth at its default.
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.modeNameLive
        }
        container.addView(vehicleCategoryCompose.createView(container, viewLifecycleOwner))

        val plateNumberCompose = ShowTextCompose().apply {
            title = getString(R.string.tv_veh_plate_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.categoryTextLive
        }
        container.addView(plateNumberCompose.createView(container, viewLifecycleOwner))

        val plateColorCompose = ShowTextCompose().apply {
            title = getString(R.string.tv_veh_plate_color_title)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.categoryName
            // The plate-colour row hides its own divider, and addLine places a section separator
            // directly after it.
            lineVisible = false
        }
        container.addView(plateColorCompose.createView(container, viewLifecycleOwner))

        addLine(container)

        val userTypeBox = SelectBoxView().apply {
            placeholder = getString(R.string.user_type_title)
            selectedText = getString(R.string.user_type_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            required = true
            textLiveData = viewModel.formStore.kindName
            // The integer tells VehicleInfoDialogAction which box was tapped: 0 for user type, 1
            // for using properties, 2 for registration date and 3 for opening date.
            clickListener = (VehicleInfoDialogAction(0, this@VehicleInfoInputFragment))
        }
        container.addView(userTypeBox.createView(container, viewLifecycleOwner))

        val vehicleTypeCompose = CommonEditViewCompose().apply {
            title = getString(R.string.vehicle_type_title)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            hint = getString(R.string.vehicle_type_hint)
            requiredMark = true
            textLiveData = viewModel.formStore.kindTextLive
            // Typed text reaches the view model through this listener, while textLiveData feeds
            // the shown value back from formStore. The store therefore holds the value both
            // directions use.
            onTextChanged = (ChangeVehicleTypeRef(viewModel))
            chineseOnly = true
            maxLength = 25
        }
        // Edit rows are built with inflate2, while read-only and select rows use createView. Both
        // take the container and viewLifecycleOwner, which the LiveData bindings are tied to.
        container.addView(vehicleTypeCompose.inflate2(container, viewLifecycleOwner))

        val usingPropertiesBox = SelectBoxView().apply {
            placeholder = getString(R.string.using_properties_title)
            selectedText = getString(R.string.using_properties_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            required = true
            textLiveData = viewModel.formStore.subtypeName
            clickListener = (VehicleInfoDialogAction(1, this@VehicleInfoInputFragment))
        }
        container.addView(usingPropertiesBox.createView(container, viewLifecycleOwner))

        val brandModelCompose = CommonEditViewCompose().apply {
            title = getString(R.string.vehicle_brand_model_title)
            hint = getString(R.string.vehicle_brand_model_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            requiredMark = true
            textLiveData = viewModel.formStore.inputRLive
            onTextChanged = (ChangeVehicleBrandModelRef(viewModel))
            maxLength = 30
        }
        container.addView(brandModelCompose.inflate2(container, viewLifecycleOwner))

        val engineNumCompose = CommonEditViewCompose().apply {
            title = getString(R.string.engine_num_title)
            hint = getString(R.string.engine_num_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            requiredMark = true
            textLiveData = viewModel.formStore.inputTLive
            onTextChanged = (ChangeVehicleEngineNumRef(viewModel))
            maxLength = 16
            // upperCase is set only on the engine number, VIN and file number fields in this form.
            upperCase = true
        }
        container.addView(engineNumCompose.inflate2(container, viewLifecycleOwner))

        val vinCompose = CommonEditViewCompose().apply {
            title = getString(R.string.vehicle_identification_num_title)
            hint = getString(R.string.vehicle_identification_num_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            requiredMark = true
            textLiveData = viewModel.formStore.inputVLive
            onTextChanged = (VehicleNumChangeRef(viewModel))
            maxLength = 25
            upperCase = true
        }
        container.addView(vinCompose.inflate2(container, viewLifecycleOwner))

        val loadMassCompose = CommonEditViewCompose().apply {
            title = getString(R.string.verify_load_mass_title)
            hint = getString(R.string.verify_load_mass_hint)
            rightHint = "(kg)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            requiredMark = true
            // This row reads and writes through seatCountInputLive and is wired to
            // VerifyLoadMassRef, while the seat row uses approvedLoadInputLive. Keep these
            // pairings together when changing either row.
            textLiveData = viewModel.formStore.seatCountInputLive
            onTextChanged = (VerifyLoadMassRef(viewModel))
            errorLiveData = viewModel.formStore.approvedLoadErrorLive
            // This row's visibility follows typeTwoOrThreeFlag and the next row's follows
            // typeOneFlag, so whether load mass, seat count or both appear depends on those two
            // flags in formStore.
            viewVisibleLiveData = viewModel.formStore.typeTwoOrThreeFlag
            numericInput = true
            maxLength = 8
        }
        container.addView(loadMassCompose.inflate2(container, viewLifecycleOwner))

        val seatNumCompose = CommonEditViewCompose().apply {
            title = getString(R.string.seat_num_title)
            hint = getString(R.string.seat_num_hint)
            rightHint = "(个)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            requiredMark = true
            textLiveData = viewModel.formStore.approvedLoadInputLive
            onTextChanged = (ChangeSeatNumRef(viewModel))
            // Each numeric row pairs its input LiveData with its own error LiveData from
            // formStore, so a validation message shows against the row that caused it.
            errorLiveData = viewModel.formStore.seatCountErrorLive
            viewVisibleLiveData = viewModel.formStore.typeOneFlag
            numericInput = true
            maxLength = 2
        }
        container.addView(seatNumCompose.inflate2(container, viewLifecycleOwner))

        addLine(container)

        // maxLength caps the digit count per field: 7 for length, 5 for width and height, 1 for
        // axles, 3 for wheels and 8 for each mass. A one-digit axle field therefore accepts at
        // most 9, and a five-digit width at most 99999 mm.
        val lengthCompose = CommonEditViewCompose().apply {
            requiredMark = true
            title = getString(R.string.vehicle_length_title)
            hint = getString(R.string.vehicle_length_hint)
            rightHint = "(mm)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.lengthInputLive
            onTextChanged = (ChangeVehicleLengthRef(viewModel))
            errorLiveData = viewModel.formStore.lengthErrorLive
            numericInput = true
            maxLength = 7
        }
        container.addView(lengthCompose.inflate2(container, viewLifecycleOwner))

        val widthCompose = CommonEditViewCompose().apply {
            requiredMark = true
            title = getString(R.string.vehicle_width_title)
            hint = getString(R.string.vehicle_width_hint)
            rightHint = "(mm)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.widthInputLive
            onTextChanged = (ChangeVehicleWidthRef(viewModel))
            errorLiveData = viewModel.formStore.widthErrorLive
            numericInput = true
            maxLength = 5
        }
        container.addView(widthCompose.inflate2(container, viewLifecycleOwner))

        val heightCompose = CommonEditViewCompose().apply {
            requiredMark = true
            title = getString(R.string.vehicle_height_title)
            hint = getString(R.string.vehicle_height_hint)
            rightHint = "(mm)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.heightInputLive
            onTextChanged = (ChangeVehicleHeightRef(viewModel))
            errorLiveData = viewModel.formStore.heightErrorLive
            numericInput = true
            maxLength = 5
        }
        container.addView(heightCompose.inflate2(container, viewLifecycleOwner))

        val axlesCompose = CommonEditViewCompose().apply {
            requiredMark = true
            title = getString(R.string.number_of_axles_title)
            hint = getString(R.string.number_of_axles_hint)
            rightHint = "(个)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.axleCountInputLive
            onTextChanged = (ChangeNumberOfAxlesRef(viewModel))
            errorLiveData = viewModel.formStore.axleCountErrorLive
            numericInput = true
            maxLength = 1
        }
        container.addView(axlesCompose.inflate2(container, viewLifecycleOwner))

        val sheavesCompose = CommonEditViewCompose().apply {
            requiredMark = true
            title = getString(R.string.number_of_sheaves_title)
            hint = getString(R.string.number_of_sheaves_hint)
            rightHint = "(个)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.wheelCountInputLive
            onTextChanged = (ChangeNumberOfSheavesRef(viewModel))
            errorLiveData = viewModel.formStore.wheelCountErrorLive
            numericInput = true
            maxLength = 3
        }
        container.addView(sheavesCompose.inflate2(container, viewLifecycleOwner))

        val totalMassCompose = CommonEditViewCompose().apply {
            requiredMark = true
            title = getString(R.string.total_mass_title)
            hint = getString(R.string.total_mass_hint)
            rightHint = "(kg)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.totalMassInputLive
            onTextChanged = (ChangeTotalMassRef(viewModel))
            errorLiveData = viewModel.formStore.totalMassErrorLive
            numericInput = true
            maxLength = 8
        }
        container.addView(totalMassCompose.inflate2(container, viewLifecycleOwner))

        val curbWeightCompose = CommonEditViewCompose().apply {
            requiredMark = true
            title = getString(R.string.curb_weight_title)
            hint = getString(R.string.curb_weight_hint)
            rightHint = "(kg)"
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.curbMassInputLive
            onTextChanged = (ChangeCurbWeightRef(viewModel))
            errorLiveData = viewModel.formStore.curbMassErrorLive
            numericInput = true
            maxLength = 8
        }
        container.addView(curbWeightCompose.inflate2(container, viewLifecycleOwner))

        // This read-only row shows plateCheckMessageLive and sets no titleWidth.
        val vehicleClassCompose = ShowTextCompose().apply {
            title = getString(R.string.vehicle_class)
            textLiveData = viewModel.formStore.plateCheckMessageLive
        }
        container.addView(vehicleClassCompose.createView(container, viewLifecycleOwner))

        // The date boxes only display values from stepInputLive and clearanceInputLive. New dates
        // come back from the date dialogs through the observers at the end of this method.
        val registrationDateBox = SelectBoxView().apply {
            required = true
            placeholder = getString(R.string.registration_date_title)
            selectedText = getString(R.string.registration_date_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.stepInputLive
            clickListener = (VehicleInfoDialogAction(2, this@VehicleInfoInputFragment))
        }
        container.addView(registrationDateBox.createView(container, viewLifecycleOwner))

        val openingDateBox = SelectBoxView().apply {
            required = true
            placeholder = getString(R.string.opening_date_title)
            selectedText = getString(R.string.opening_date_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.clearanceInputLive
            clickListener = (VehicleInfoDialogAction(3, this@VehicleInfoInputFragment))
        }
        container.addView(openingDateBox.createView(container, viewLifecycleOwner))

        addLine(container)

        // The file number and inspection record rows set no required mark, unlike the rows before
        // this separator.
        val fileNumberCompose = CommonEditViewCompose().apply {
            title = getString(R.string.file_number_title)
            hint = getString(R.string.file_number_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.loadInputLive
            onTextChanged = (ChangeFileNumberRef(viewModel))
            maxLength = 20
            upperCase = true
        }
        container.addView(fileNumberCompose.inflate2(container, viewLifecycleOwner))

        val inspectionRecordCompose = CommonEditViewCompose().apply {
            title = getString(R.string.inspection_record_title)
            hint = getString(R.string.inspection_record_hint)
            titleWidth = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_90)
            textLiveData = viewModel.formStore.rearAxleInputLive
            onTextChanged = (ChangeInspectionRecordRef(viewModel))
            // The inspection record accepts up to 100 characters, the longest limit in the form.
            maxLength = 100
        }
        container.addView(inspectionRecordCompose.inflate2(container, viewLifecycleOwner))

        // The submit click gets this fragment rather than the view model, so
        // VehicleInfoSubmitClick can reach both the view model and the fragment's dialogs and
        // views.
        viewBinding.nextBtn.setOnClickListener(VehicleInfoSubmitClick(this))
        // Both plateStore.path and plateStore.status are handled by DrivingLicenseImageObserver,
        // told apart by index 0 and index 1.
        viewModel.plateStore.path.observe(viewLifecycleOwner, DrivingLicenseImageObserver(0, this))
        viewModel.plateStore.status.observe(viewLifecycleOwner, DrivingLicenseImageObserver(1, this))
        // Toast events from the view model are unwrapped by EventObserver and passed to
        // ShowShortToastRef2.
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(ShowShortToastRef2))

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        // Because the dialogs outlive the view, a re-created view adds fresh observers rather than
        // stacking duplicates on the same dialogs.
        firstSelectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver(ChangeVehicleUseTypeRef(viewModel)))
        secondSelectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver(ChangeUsingPropertiesRef(viewModel)))
        thirdSelectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver(ChangeBurstingDiskRef(viewModel)))

        // Each date dialog result is sent to its own handler, so registration and opening dates
        // update different fields in the view model.
        firstDateDialog.selectedDate.observe(viewLifecycleOwner, EventObserver(ChangeRegistrationDateRef(viewModel)))
        secondDateDialog.selectedDate.observe(viewLifecycleOwner, EventObserver(
            OpeningDateFunction(viewModel)
        ))

        // Results from plateStore go to VehicleInfoSubmitHandler and results from formStore go to
        // SelectProductNavigator. Both handlers receive this fragment, so they can act on it.
        viewModel.plateStore.result.observe(viewLifecycleOwner, EventObserver(
            VehicleInfoSubmitHandler(this)
        ))

        viewModel.formStore.result.observe(viewLifecycleOwner, EventObserver(
            SelectProductNavigator(this)
        ))
    }

    // Adds a thin grey separator line between form sections
    private fun addLine(container: LinearLayout) {
        // The colour is resolved with requireContext, so this must run while the fragment is
        // attached, as it does from onViewCreated.
        val color = ContextCompat.getColor(requireContext(), R.color.color_F5F5F5)
        val lineHeight = AppHolder.getApp().resources.getDimensionPixelSize(R.dimen.dp_4)
        // Inflating with the container as parent but attachToRoot false gives the view
        // LinearLayout.LayoutParams built from compose_line's attributes, without adding it to the
        // container yet.
        val lineView = LayoutInflater.from(container.context).inflate(R.layout.compose_line, container, false)
        lineView.setBackgroundColor(color)
        val layoutParams = lineView.layoutParams
        // The height becomes dp_4 and all four margins become zero, overriding whatever
        // compose_line declares. For example, a line declared with side margins in XML still spans
        // the full container width here.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.height = lineHeight
            layoutParams.topMargin = 0
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            layoutParams.bottomMargin = 0
        }
        // Reassigning the params makes the view apply the edited values. If inflation produced
        // none, the view is added with the container's default params.
        if (layoutParams != null) {
            lineView.layoutParams = layoutParams
        }
        // Adding the line last puts the separator exactly where addLine is called in the sequence
        // of rows.
        container.addView(lineView)
    }
}
