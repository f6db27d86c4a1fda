/*
 * Confirmation screen for an accepted invoice request, built on the base fragment's init hooks.
 * initArguments styles the app bar, toolbar, status bar and navigation bar. initView writes a
 * three-part styled message. initObservers wires two buttons: one closes the host activity, the
 * other opens the invoice form again.
 */
package com.privevia.invoiceservice.makeinvoice

import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.invoice.makebill.ToolbarConfigurer
import unnamed.GrayTextStyleLambda
import app.text.span.setSpanText
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.webview.R as WebViewR
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.FragmentMakeInvoiceSuccessBinding
import com.privevia.nmairrecharge.R

/**
 * Shown after an invoice request has been accepted.
 */
class MakeInvoiceSuccessFragment :
    BaseArchitectureFragment(R.layout.fragment_make_invoice_success) {

    val viewBinding: FragmentMakeInvoiceSuccessBinding by FragmentViewBindingDelegate(FragmentMakeInvoiceSuccessBinding::bind)
    override fun initObservers() {
        viewBinding.btnReindex.setSafeOnClickListener(lifecycleScope) {
            // Finishing the activity closes the whole host screen, not just this fragment.
            requireActivity().finish()
        }

        viewBinding.btnReInvoice.setSafeOnClickListener(lifecycleScope) {
            // Goes back to the invoice form through the navigation graph action.
            findNavController().navigate(R.id.action_makeInvoiceSuccess_to_makeinVoiceFragment)
        }
    }

    override fun initArguments() {
        // The safe call skips the background change when the layout has no abl_layout; requireView
        // throws if called before the view exists.
        requireView().findViewById<AppBarLayout>(WebViewR.id.abl_layout)?.run {
            setBackgroundColor(Color.TRANSPARENT)
        }
        setFullScreenToolBarAndStatusBar(
            getString(R.string.make_invoice_title),
            WebViewR.color.color_3c93ff

        )


        requireActivity().run {
            window.navigationBarColor = Color.WHITE

        }


    }

    override fun initView() {
        viewBinding.tvRecord.setSpanText {
            append("开具申请已经受理!\n 请进入", GrayTextStyleLambda.defaultInstance)
            // The middle segment takes its styling from ToolbarConfigurer, which receives this
            // fragment.
            append("【我的发票】", ToolbarConfigurer(this@MakeInvoiceSuccessFragment))
            append("查看进度", GrayTextStyleLambda.secondaryInstance)
        }
    }

    override fun initListeners() {

    }

    override fun initLiveData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
