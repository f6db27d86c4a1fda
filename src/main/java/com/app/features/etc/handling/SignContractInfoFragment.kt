/*
 * Shows step two of the ETC registration flow, the contract signing information page. In
 * onViewCreated it fits the status bar placeholder to the top inset and styles the toolbar with a
 * white title and gradient background. It sets the back navigation and marks step 2 in
 * StepIndicator.
 */
package com.app.features.etc.handling

import com.privevia.nmairrecharge.R
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.etc.handling.listeners.SignContractInfoBackClickListener
import app.etc.handling.listeners.ViewHeightUpdater2
import app.invoice.steps.StepIndicator

/**
 * 签约信息页面--第二步
 */
class SignContractInfoFragment : HintFragment(R.layout.fragment_signcontract_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //预设的状态栏
        val placeholder = requireView().findViewById<View>(R.id.vv_status_bar)
        // Passes each change in the top inset to ViewHeightUpdater2 along with the placeholder,
        // for as long as the view lifecycle lasts.
        StatusBarHelper.topInset.observe(viewLifecycleOwner,ViewHeightUpdater2(placeholder))

        val toolbar = requireView().findViewById<Toolbar>(R.id.common_toolbar)
        val titleTv = requireView().findViewById<AppCompatTextView>(R.id.tv_title)


        toolbar?.setNavigationIcon(R.mipmap.icon_login_back)
        // Back navigation is handled by SignContractInfoBackClickListener, which receives this
        // fragment.
        toolbar?.setNavigationOnClickListener(SignContractInfoBackClickListener(this))
        //设置状态栏文字颜色
        StatusBarHelper.setLightStatusBars(requireActivity(), false)
        //设置标题文字颜色
        titleTv?.setTextColor(Color.WHITE)
        // 设置渐变背景
        toolbar?.setBackgroundResource(R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        // The placeholder uses the same gradient as the toolbar, so the area under the status bar
        // matches it.
        placeholder.setBackgroundResource(R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        //设置标题
        titleTv?.text =getString(R.string.icbc_etc_handing)

        //配置步骤
        StepIndicator.updateSteps(2,requireView())
    }
}
