/*
 * Shows the final success step of the handling flow. It styles the toolbar and the status-bar
 * spacer with a gradient background and a white title, and it turns light status bars off. It
 * marks step 3 in the step indicator. The next button opens another screen through an implicit
 * intent action.
 */
package com.app.features.etc.handling

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.etc.handling.listeners.EtcSuccessBackClick
import app.etc.handling.listeners.ViewHeightSetter
import app.invoice.steps.StepIndicator
import com.app.features.webview.R as WebviewR
import com.privevia.nmairrecharge.R

class EtcHandlingSuccessFragment : HintFragment(R.layout.fragment_etchandling_success) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vvStatusBar = requireView().findViewById<View>(WebviewR.id.vv_status_bar)
        // Each top-inset value goes to ViewHeightSetter with the spacer view, for as long as the
        // view lifecycle lasts.
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightSetter<Any>(vvStatusBar))
        val commonToolbar = requireView().findViewById<Toolbar>(WebviewR.id.common_toolbar)
        val tvTitle = requireView().findViewById<AppCompatTextView>(WebviewR.id.tv_title)
        commonToolbar?.setNavigationIcon(WebviewR.mipmap.icon_login_back)
        commonToolbar?.setNavigationOnClickListener(EtcSuccessBackClick(this))
        // Passing false switches off light status bars, to suit the gradient background, unlike
        // the select screen.
        StatusBarHelper.setLightStatusBars(requireActivity(),false)
        tvTitle?.setTextColor(Color.WHITE)
        commonToolbar?.setBackgroundResource(WebviewR.drawable.bg_gradient_3f5efb_506cfc_0dp)
        vvStatusBar.setBackgroundResource(WebviewR.drawable.bg_gradient_3f5efb_506cfc_0dp)
        tvTitle?.text = getString(WebviewR.string.icbc_etc_handing)

        StepIndicator.updateSteps(3, requireView())

        // findViewById is called without a null check, so the layout must contain next_btn.
        requireView().findViewById<View>(R.id.next_btn).setOnClickListener {
            val context = requireContext()
            // setPackage limits resolution to this app, so only an activity declared here with
            // that action can handle it. If none matches, startActivity throws
            // ActivityNotFoundException.
            val intent = Intent("com.app.features.index.open").setPackage(context.packageName)
            requireActivity().startActivity(intent)
        }
    }
}
