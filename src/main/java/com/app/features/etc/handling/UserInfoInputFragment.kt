/*
 * Builds the user-info entry step of the ETC handling flow on top of a VehicleInfoViewModel shared
 * through the navigation graph. onViewCreated styles the status bar and toolbar, marks step 0, and
 * adds four edit fields. Each field reads one plateService LiveData and reports changes through
 * its own callback that holds the view model. It then wires the next button and observes the
 * repository and service streams, all bound to viewLifecycleOwner so observers stop with the view.
 */
package com.app.features.etc.handling

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.navGraphViewModels
import app.vehicle.viewmodel.VehicleInfoViewModel
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.etc.handling.listeners.ChangeCertificateIdRef
import app.etc.handling.listeners.ChangeUserAddressRef
import app.etc.handling.listeners.ChangeUserNameRef
import app.etc.handling.listeners.ChangeUserPhoneRef
import app.etc.handling.listeners.ShowShortToastFunction
import app.etc.handling.listeners.UserInfoBackClick
import app.etc.handling.listeners.UserInfoNextClick
import app.etc.handling.listeners.UserInfoSubmitHandler
import app.etc.handling.listeners.UserInfoSubmitResultHandler
import app.etc.handling.listeners.ViewHeightObserverCopy2
import app.invoice.steps.StepIndicator
import com.app.features.base.dsl.CommonEditViewCompose
import com.app.features.etc.handling.databinding.FragmentUserinfoInputBinding
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import unnamed.CertImageObserver
import com.app.features.webview.R as WebViewR

/**
 * 用户信息录入页面对应的 fragment
 */
class UserInfoInputFragment : HintFragment(R.layout.fragment_userinfo_input) {

    /**
     * Used in onViewCreated to reach userinfoLayout and nextBtn.
     */
    val viewBinding by FragmentViewBindingDelegate(FragmentUserinfoInputBinding::bind)

    // 与办理引导页共享的 ViewModel
    val viewModel by navGraphViewModels<VehicleInfoViewModel>(R.id.etcHandlingGuideFragment)

    // 身份证号允许输入的字符："0123456789X"
    private val suffix = buildString {
        (0..9).forEach { append(it) }
        // X is the only letter in the set, which is why the ID field below also sets upperCase.
        append("X")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These ids come from WebViewR rather than this module's R, so the views are looked up on
        // requireView() instead of through viewBinding.
        val statusBarView = requireView().findViewById<View>(WebViewR.id.vv_status_bar)
        // Observing with viewLifecycleOwner detaches this observer when the view is destroyed, so
        // a recreated view gets a fresh one.
        StatusBarHelper.topInset.observe(
            viewLifecycleOwner, ViewHeightObserverCopy2(statusBarView)
        )
        val toolbar = requireView().findViewById<Toolbar>(WebViewR.id.common_toolbar)
        val tvTitle = requireView().findViewById<AppCompatTextView>(WebViewR.id.tv_title)

        toolbar?.setNavigationIcon(WebViewR.mipmap.icon_login_back)
        toolbar?.setNavigationOnClickListener(UserInfoBackClick(this))

        // enableEdgeToEdge is an extension declared inside StatusBarHelper, so it only resolves
        // within this with scope.
        with(StatusBarHelper) { requireActivity().enableEdgeToEdge(false) }
        tvTitle?.setTextColor(Color.WHITE)
        // The toolbar and status bar view get the same gradient so the two read as one band.
        toolbar?.setBackgroundResource(WebViewR.drawable.bg_gradient_3f5efb_506cfc_0dp)
        statusBarView.setBackgroundResource(WebViewR.drawable.bg_gradient_3f5efb_506cfc_0dp)
        tvTitle?.text = getString(WebViewR.string.icbc_etc_handing)

        // Index 0 marks this screen as the first step in the indicator.
        StepIndicator.updateSteps(0, requireView())

        val userinfoLayout = viewBinding.userinfoLayout
        // Captured once and passed to every inflate2 call so all four fields observe with the same
        // view lifecycle.
        val lifecycleOwner = viewLifecycleOwner
        // Fields appear in addView order: name, address, ID, phone. Their LiveData do not follow
        // that order: name uses firstStep, address uses fourthStep, ID uses secondStep and phone
        // uses thirdStep.
        userinfoLayout.addView(
            CommonEditViewCompose().apply {
                requiredMark = true
                title = (getString(WebViewR.string.name_title))
                hint = (getString(WebViewR.string.name_hint))
                textLiveData = viewModel.plateService.firstStep
                onTextChanged = (ChangeUserNameRef(viewModel))
                maxLength = 25
            }.inflate2(userinfoLayout, lifecycleOwner)
        )
        userinfoLayout.addView(
            CommonEditViewCompose().apply {
                requiredMark = true
                title = (getString(WebViewR.string.address_info_title))
                hint = (getString(WebViewR.string.address_info_hint))
                textLiveData = viewModel.plateService.fourthStep
                onTextChanged = (ChangeUserAddressRef(viewModel))
                maxLength = 100
            }.inflate2(userinfoLayout, lifecycleOwner)
        )
        userinfoLayout.addView(
            CommonEditViewCompose().apply {
                title = (getString(WebViewR.string.identity_card_title))
                hint = (getString(WebViewR.string.identity_card_hint))
                requiredMark = true
                textLiveData = viewModel.plateService.secondStep
                onTextChanged = (ChangeCertificateIdRef(viewModel))
                // Together with allowedChars = suffix, this caps the ID at 18 characters drawn
                // from digits and X.
                maxLength = 18
                allowedChars = suffix
                upperCase = true
            }.inflate2(userinfoLayout, lifecycleOwner)
        )
        userinfoLayout.addView(
            CommonEditViewCompose().apply {
                requiredMark = true
                title = (getString(WebViewR.string.phone_title))
                hint = (getString(WebViewR.string.phone_hint))
                textLiveData = viewModel.plateService.thirdStep
                onTextChanged = (ChangeUserPhoneRef(viewModel))
                // Together with numericInput, this limits the phone field to 11 digits.
                maxLength = 11
                numericInput = true
            }.inflate2(userinfoLayout, lifecycleOwner)
        )

        // The click handler receives the fragment itself, not the view model.
        viewBinding.nextBtn.setOnClickListener(UserInfoNextClick(this))

        // Both repository streams use the same observer class, and the first argument tells them
        // apart: 0 for status, 1 for message.
        viewModel.plateRepository.status.observe(
            viewLifecycleOwner,
            CertImageObserver(0, this)
        )
        viewModel.plateRepository.message.observe(
            viewLifecycleOwner,
            CertImageObserver(1, this)
        )
        // Toast events from the shared view model are shown through
        // ShowShortToastFunction.instance.
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(ShowShortToastFunction.instance))

        // Submission results arrive on two separate streams, repository result and plateService
        // result, and each has its own handler bound to this fragment.
        viewModel.plateRepository.result.observe(
            viewLifecycleOwner, EventObserver(UserInfoSubmitHandler(this))
        )
        viewModel.plateService.result.observe(
            viewLifecycleOwner,
            EventObserver(UserInfoSubmitResultHandler(this))
        )
    }
}
