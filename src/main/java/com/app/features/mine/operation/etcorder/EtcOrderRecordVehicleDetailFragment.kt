/*
 * Shows the vehicle details of an ETC order as a read-only, white list of title and value rows,
 * with a white toolbar and status bar and dark title text. The data comes from an
 * OrderDetailViewModel shared across the etcOrderRecordDetailFragment navigation graph, so the
 * order detail must already be loaded there. onViewCreated reads it once and builds every row in
 * display order, with thick separators from addLine between the groups. initObserver then runs
 * VehicleDetailLoadingTask each time the view lifecycle reaches started.
 */
package com.app.features.mine.operation.etcorder

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.account.bind.viewmodel.OrderDetailViewModel
import app.base.ui.HintFragment
import app.ble.scan.resolveFeeType
import app.display.StatusBarHelper
import app.features.webview.compose.ShowTextCompose
import app.mine.etcorder.ui.BackClickListener2
import app.mine.etcorder.ui.HeightObserver2
import app.mine.etcorder.ui.VehicleDetailLoadingTask
import app.order.labels.OperatingStatus
import app.order.labels.PlateColor
import app.order.labels.VehicleCategory
import app.order.labels.VehicleClass
import app.order.labels.VehicleType
import com.app.features.mine.operation.databinding.FragmentEtcorderRecordVehicledetailBinding
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.blankj.utilcode.util.Utils
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import kotlinx.coroutines.launch

/**
 * 描述: ETC订单---车辆信息
 */
class EtcOrderRecordVehicleDetailFragment :
    HintFragment(com.privevia.nmairrecharge.R.layout.fragment_etcorder_record_vehicledetail) {
    /**
     * Binds the layout passed to the HintFragment constructor, whose root LinearLayout receives
     * every row and separator built below.
     */
    private val viewBinding by FragmentViewBindingDelegate(FragmentEtcorderRecordVehicledetailBinding::bind)

    /**
     * navGraphViewModels looks up the back stack entry for the etcOrderRecordDetailFragment graph,
     * so this fragment must be reached inside that graph or the lookup throws
     * IllegalArgumentException; the instance is shared with the other screens of that graph.
     */
    private val viewModelLazy by navGraphViewModels<OrderDetailViewModel>(
        com.privevia.nmairrecharge.R.id.etcOrderRecordDetailFragment
    )

    /**
     * Reads the LiveData's current value at call time; when nothing is loaded yet it is null and
     * every row below falls back to an empty string or to the label lookup's result for null.
     */
    val orderDetail: OrderDetailVO? get() = viewModelLazy.orderDetail.value

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar spacer's height follows StatusBarHelper.topInset through HeightObserver2,
        // observed with viewLifecycleOwner so updates stop when the view is destroyed.
        val vStatusBar = requireView().findViewById<View>(R.id.vv_status_bar)
        StatusBarHelper.topInset.observe(viewLifecycleOwner, HeightObserver2(vStatusBar))
        val commonToolbar = requireView().findViewById<Toolbar>(R.id.common_toolbar)
        // The toolbar and title are accessed with safe calls, but vStatusBar is used directly
        // below, so the layout must contain vv_status_bar.
        requireView().findViewById<AppCompatTextView>(R.id.tv_title).also {
            commonToolbar?.setNavigationIcon(R.mipmap.ic_back_black)
            commonToolbar?.setNavigationOnClickListener(BackClickListener2(this))
            val activity = requireActivity()
            // Light status bars give dark status icons, which stay readable on the white spacer
            // and toolbar set below.
            StatusBarHelper.setLightStatusBars(activity, true)
            it?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_000000
                )
            )
            commonToolbar?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_ffffff
                )
            )
            vStatusBar.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_ffffff
                )
            )
            // 页面标题
            it?.text = getString(R.string.vehicle_info)
        }
        // Rows appear in the order they are added, so reordering the addView calls reorders the
        // screen.
        val bar = viewBinding.etcorderVehicledetailRoot
        val viewLifecycleOwner = viewLifecycleOwner
        // A colour of 0 is fully transparent, so this first separator is a blank dp_9 gap above
        // the first row.
        addLine(bar, 0)

        val type = ShowTextCompose().apply {
            setTitle(getString(R.string.passenger_car_and_trucks_type_title))
            // vehicleType is a string; null or non-numeric text becomes null before the label
            // lookup.
            text = VehicleType.getLabel(orderDetail?.vehicleType?.toIntOrNull())
            backgroundColor = Color.WHITE
        }
        bar.addView(type.createView(bar, viewLifecycleOwner))

        val plateNum = ShowTextCompose().apply {
            setTitle(getString(R.string.tv_veh_plate_hint))
            text = orderDetail?.plateNum
            backgroundColor = Color.WHITE
        }
        bar.addView(plateNum.createView(bar, viewLifecycleOwner))

        val plateColor = ShowTextCompose().apply {
            setTitle(getString(R.string.tv_veh_plate_color_title))
            // orEmpty shows a blank value when colorName returns null.
            text = PlateColor.colorName(orderDetail?.plateColor).orEmpty()
            backgroundColor = Color.WHITE
        }
        bar.addView(plateColor.createView(bar, viewLifecycleOwner))

        val userType = ShowTextCompose().apply {
            setTitle(getString(R.string.user_type_title))
            text = VehicleClass.typeName(orderDetail?.cardUserType)
            backgroundColor = Color.WHITE
        }
        bar.addView(userType.createView(bar, viewLifecycleOwner))

        val carType = ShowTextCompose().apply {
            setTitle(getString(R.string.vehicle_type_title))
            text = orderDetail?.carType ?: ""
            backgroundColor = Color.WHITE
        }
        bar.addView(carType.createView(bar, viewLifecycleOwner))

        val usingProperties = ShowTextCompose().apply {
            setTitle(getString(R.string.using_properties_title))
            text = OperatingStatus.statusName(orderDetail?.userType)
            backgroundColor = Color.WHITE
            // The last row of each group hides its own divider because a thick separator is added
            // right after it.
            lineVisible = false
        }
        bar.addView(usingProperties.createView(bar, viewLifecycleOwner))

        addLine(bar, ContextCompat.getColor(requireContext(), R.color.color_F5F5F5))

        val vehicleSpecificInformation = ShowTextCompose().apply {
            setTitle(getString(R.string.vehicle_brand_model_title))
            text = orderDetail?.vehicleSpecificInformation ?: ""
            backgroundColor = Color.WHITE
        }
        bar.addView(vehicleSpecificInformation.createView(bar, viewLifecycleOwner))

        val vehicleEngineNumber = ShowTextCompose().apply {
            setTitle(getString(R.string.engine_num_title))
            text = orderDetail?.vehicleEngineNumber ?: ""
            backgroundColor = Color.WHITE
        }
        bar.addView(vehicleEngineNumber.createView(bar, viewLifecycleOwner))

        val vin = ShowTextCompose().apply {
            setTitle(getString(R.string.vehicle_identification_num_title))
            text = orderDetail?.vin ?: ""
            backgroundColor = Color.WHITE
        }
        bar.addView(vin.createView(bar, viewLifecycleOwner))

        // shown for every vehicle type except 1
        val approvedLoad = ShowTextCompose().apply {
            setTitle(getString(R.string.verify_load_mass_title_2))
            // The unit suffix is always shown, so a null approvedCount renders as just "(kg)"; the
            // dimension and mass rows below behave the same way.
            text =
                "${orderDetail?.approvedCount?.toString().orEmpty()}(kg)"
            // Trace: "1" parses to 1, takeIf keeps it, let maps it to false, so the row is hidden;
            // "2", null or "x" makes takeIf or toIntOrNull yield null, so the elvis gives true and
            // the row is shown.
            visibilityLiveData =
                MutableLiveData(
                    orderDetail?.vehicleType?.toIntOrNull()
                        ?.takeIf { vType -> vType == 1 }
                        ?.let { false } ?: true
                )
            backgroundColor = Color.WHITE
        }
        bar.addView(approvedLoad.createView(bar, viewLifecycleOwner))

        // shown only for vehicle type 1
        val approvedSeats = ShowTextCompose().apply {
            setTitle(getString(R.string.seat_num_title))
            text =
                "${orderDetail?.approvedCount?.toString().orEmpty()}(人)"
            // Opposite of the load row: only a type that parses to 1 yields true, so exactly one
            // of the two rows is visible. For example, type "1" with approvedCount 5 shows "5(人)".
            visibilityLiveData =
                MutableLiveData(
                    orderDetail?.vehicleType?.toIntOrNull()
                        ?.takeIf { vType -> vType == 1 }
                        ?.let { true } ?: false
                )
            backgroundColor = Color.WHITE
        }
        bar.addView(approvedSeats.createView(bar, viewLifecycleOwner))

        val longlat = ShowTextCompose().apply {
            setTitle(getString(R.string.vehicle_length_title))
            text = "${orderDetail?.vehicleLong?.toString().orEmpty()}(mm)"
            backgroundColor = Color.WHITE
        }
        bar.addView(longlat.createView(bar, viewLifecycleOwner))

        val vWidth = ShowTextCompose().apply {
            setTitle(getString(R.string.vehicle_width_title))
            text = "${orderDetail?.vehicleWidth?.toString().orEmpty()}(mm)"
            backgroundColor = Color.WHITE
        }
        bar.addView(vWidth.createView(bar, viewLifecycleOwner))

        val vHeight = ShowTextCompose().apply {
            setTitle(getString(R.string.vehicle_height_title))
            text = "${orderDetail?.vehicleHeight?.toString().orEmpty()}(mm)"
            backgroundColor = Color.WHITE
        }
        bar.addView(vHeight.createView(bar, viewLifecycleOwner))

        val vAxles = ShowTextCompose().apply {
            setTitle(getString(R.string.number_of_axles_title))
            // Unlike the measurement rows, axle and wheel counts carry no unit, so null shows a
            // fully empty value.
            text = orderDetail?.vehicleAxles?.toString() ?: ""
            backgroundColor = Color.WHITE
        }
        bar.addView(vAxles.createView(bar, viewLifecycleOwner))

        val vWheels = ShowTextCompose().apply {
            setTitle(getString(R.string.number_of_sheaves_title))
            text = orderDetail?.vehicleWheels?.toString() ?: ""
            backgroundColor = Color.WHITE
        }
        bar.addView(vWheels.createView(bar, viewLifecycleOwner))

        val vCategory = ShowTextCompose().apply {
            setTitle(getString(R.string.vehicle_class_title))
            // Reads orderDetailData, not the orderDetail property used by the other rows. If any
            // of the five inputs is null, the !! throws, runCatching catches it and the row shows
            // an empty string; an exception from resolveFeeType or findName also leaves the row
            // empty.
            text = with(viewModelLazy) {
                runCatching {
                    VehicleCategory.findName(
                        resolveFeeType(
                            orderDetailData.value?.vehicleType?.toIntOrNull()!!,
                            orderDetailData.value?.approvedCount!!,
                            orderDetailData.value?.vehicleLong!!,
                            orderDetailData.value?.vehicleAxles!!,
                            orderDetailData.value?.totalMass!!
                        )
                    )
                }.getOrNull().orEmpty()
            }
            backgroundColor = Color.WHITE
        }
        bar.addView(vCategory.createView(bar, viewLifecycleOwner))

        val totalMass = ShowTextCompose().apply {
            setTitle(getString(R.string.total_mass_title))
            text = "${orderDetail?.totalMass?.toString().orEmpty()}(kg)"
            backgroundColor = Color.WHITE
        }
        bar.addView(totalMass.createView(bar, viewLifecycleOwner))

        val maintenanceMass = ShowTextCompose().apply {
            setTitle(getString(R.string.curb_weight_title))
            text = "${orderDetail?.maintenanceMass?.toString().orEmpty()}(kg)"
            backgroundColor = Color.WHITE
        }
        bar.addView(maintenanceMass.createView(bar, viewLifecycleOwner))

        val registerData = ShowTextCompose().apply {
            setTitle(getString(R.string.registration_date_title))
            text = orderDetail?.registerDate ?: ""
            backgroundColor = Color.WHITE
        }
        bar.addView(registerData.createView(bar, viewLifecycleOwner))

        val issueDate = ShowTextCompose().apply {
            setTitle(getString(R.string.opening_date_title))
            text = orderDetail?.issueDate ?: ""
            backgroundColor = Color.WHITE
            lineVisible = false
        }
        bar.addView(issueDate.createView(bar, viewLifecycleOwner))

        // The closing grey separator ends the list after the registration and issue dates.
        addLine(bar, ContextCompat.getColor(requireContext(), R.color.color_F5F5F5))

        // Registered only after all rows exist, so the loading task starts against a fully built
        // view.
        initObserver()
    }

    /**
     * Appends a separator of the given [color], dp_9 high and without margins, to [parentView].
     */
    private fun addLine(parentView: LinearLayout, color: Int) {
        // The height is read from the application's resources through Utils.getApp, not from the
        // fragment's context.
        val height = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_9)
        val lineCompose = LayoutInflater.from(parentView.context)
            .inflate(R.layout.compose_line, parentView, false)
        lineCompose.setBackgroundColor(color)
        val layoutParams = lineCompose.layoutParams
        // Height and margins are only overridden when the inflated params are LinearLayout params;
        // otherwise the layout's own values stay.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.height = height
            layoutParams.topMargin = 0
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            layoutParams.bottomMargin = 0
        }
        // Assigning the mutated params back makes the view apply the new height and zero margins.
        if (layoutParams != null) {
            lineCompose.layoutParams = layoutParams
        }
        parentView.addView(lineCompose)
    }

    private fun initObserver() {
        // The observer is tied to the view lifecycle, so onStart fires again after every stop and
        // start, for example when returning from the background, and the task runs each time.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                // The coroutine runs in the fragment's lifecycleScope, which is cancelled when the
                // fragment is destroyed, not when only its view is destroyed.
                lifecycleScope.launch { VehicleDetailLoadingTask(this@EtcOrderRecordVehicleDetailFragment).run() }
            }
        })
    }

}
