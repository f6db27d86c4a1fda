/*
 * Shows an image-selection step of the ETC handling flow, sharing one VehicleInfoViewModel with
 * the other screens of the etcHandlingGuideFragment navigation graph. Once the view exists, it
 * sizes a status-bar spacer from the observed top inset, styles the toolbar and status bar with
 * the same gradient and a white title, and marks step 0. It then wires three clicks and two
 * repository LiveData streams to listener classes that receive an index and this fragment. Toast
 * events from the view model go to ShowShortToastReference.
 */
package com.app.features.etc.handling

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.navGraphViewModels
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import com.privevia.nmairrecharge.databinding.FragmentUserinfoImgselectBinding
import app.vehicle.viewmodel.VehicleInfoViewModel
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import app.invoice.steps.StepIndicator
import unnamed.ImageLoadObserver
import unnamed.ImgSelectClickListener
import app.etc.handling.listeners.ShowShortToastReference
import app.etc.handling.listeners.UserInfoBackClickListener
import app.etc.handling.listeners.ViewHeightSetter2

class UserInfoImgSelectFragment : HintFragment(R.layout.fragment_userinfo_imgselect) {

    /**
     * Scoped to the navigation graph's back stack entry, so this instance lives while that graph
     * is on the back stack and sibling fragments get the same one.
     */
    val viewModel by navGraphViewModels<VehicleInfoViewModel>(R.id.etcHandlingGuideFragment)

    val viewBinding by FragmentViewBindingDelegate(FragmentUserinfoImgselectBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 顶部添加statusBar高度的view和title
        val viewStatusBar = requireView().findViewById<View>(com.app.features.webview.R.id.vv_status_bar)
        // 获取状态栏高度，并设置成View(R.id.vv_status_bar)的高度
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightSetter2(viewStatusBar))
        // Toolbar and title are looked up as nullable and used with ?., so a layout without them
        // skips that styling.
        val toolbar: Toolbar? = requireView().findViewById(com.app.features.webview.R.id.common_toolbar)
        val tvTitle = requireView().findViewById<AppCompatTextView>(com.app.features.webview.R.id.tv_title)
        toolbar?.setNavigationIcon(com.app.features.webview.R.mipmap.icon_login_back)
        toolbar?.setNavigationOnClickListener(UserInfoBackClickListener(this))
        StatusBarHelper.setLightStatusBars(requireActivity(), false)
        tvTitle?.setTextColor(Color.WHITE)
        // Toolbar and spacer use the same drawable so they read as one coloured band.
        toolbar?.setBackgroundResource(com.app.features.webview.R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        viewStatusBar.setBackgroundResource(com.app.features.webview.R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        tvTitle?.text = getString(com.app.features.webview.R.string.icbc_etc_handing)
        StepIndicator.updateSteps(0, requireView())
        // 绑定视图和视图模型
        viewBinding.iconEnd.setOnClickListener(ImgSelectClickListener(0,this))
        viewBinding.iconStart.setOnClickListener(ImgSelectClickListener(1,this))
        viewBinding.actionButton.setOnClickListener(ImgSelectClickListener(2,this))
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed;
        // index 0 is for status, 1 for message.
        viewModel.plateRepository.status.observe(viewLifecycleOwner, ImageLoadObserver( 0,this))
        viewModel.plateRepository.message.observe(viewLifecycleOwner, ImageLoadObserver( 1,this))
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(ShowShortToastReference))
    }
}
