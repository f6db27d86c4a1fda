package com.app.features.etc.handling

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.navGraphViewModels
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.etc.handling.listeners.ShowShortToastReference
import app.etc.handling.listeners.VehicleInfoImgBackClick
import app.etc.handling.listeners.ViewHeightSetter2
import app.invoice.steps.StepIndicator
import app.vehicle.viewmodel.VehicleInfoViewModel
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import com.privevia.nmairrecharge.databinding.FragmentVehicleinfoImgselectBinding
import unnamed.DrivingLicenseClickListener
import unnamed.VehicleInfoImgObserver

/**
 * ETC handling, vehicle step: pick the front and back pages of the driving licence, then go on to
 * the vehicle details.
 */
class VehicleInfoImgSelectFragment : HintFragment(R.layout.fragment_vehicleinfo_imgselect) {

    /** Shared by the handling flow's screens (graph of etcHandlingGuideFragment). */
    val viewModel by navGraphViewModels<VehicleInfoViewModel>(R.id.etcHandlingGuideFragment)

    val viewBinding by FragmentViewBindingDelegate(FragmentVehicleinfoImgselectBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewStatusBar = requireView().findViewById<View>(R.id.vv_status_bar)
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightSetter2(viewStatusBar))
        val toolbar: Toolbar? = requireView().findViewById(R.id.common_toolbar)
        val tvTitle = requireView().findViewById<AppCompatTextView>(R.id.tv_title)
        toolbar?.setNavigationIcon(R.mipmap.icon_login_back)
        toolbar?.setNavigationOnClickListener(VehicleInfoImgBackClick(this))
        StatusBarHelper.setLightStatusBars(requireActivity(), false)
        tvTitle?.setTextColor(Color.WHITE)
        tvTitle?.text = getString(R.string.icbc_etc_handing)
        StepIndicator.updateSteps(0, requireView())
        viewBinding.drivinglicenseFront.setOnClickListener(DrivingLicenseClickListener(0, this))
        viewBinding.drivinglicenseBack.setOnClickListener(DrivingLicenseClickListener(1, this))
        viewBinding.actionButton.setOnClickListener(DrivingLicenseClickListener(2, this))
        viewModel.plateStore.mutablePath.observe(viewLifecycleOwner, VehicleInfoImgObserver(0, this))
        viewModel.plateStore.mutableStatus.observe(viewLifecycleOwner, VehicleInfoImgObserver(1, this))
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(ShowShortToastReference))
    }
}
