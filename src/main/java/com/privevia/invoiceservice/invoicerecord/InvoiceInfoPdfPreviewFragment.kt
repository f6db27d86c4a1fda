/*
 * Shows an invoice image preview and offers two actions on it: e-mailing and downloading. The
 * image source is the "FileName" argument, which createArguments puts into the bundle along with
 * three other keys. The e-mail button opens a non-cancelable dialog whose binder reaches this
 * screen through an EmailDialogAction holder. Messages from the view model's emailEventLive are
 * shown as short toasts. The download button first shows a hint dialog with two actions.
 */
package com.privevia.invoiceservice.invoicerecord

import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import app.hintdialog.showHintOne
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.invoice.ui.NoOpUnitAction3
import app.invoice.ui.OpenUrlInBrowserAction
import app.invoice.ui.PdfPreviewEmailBinder
import app.invoice.viewmodel.InvoiceViewModel
import com.bumptech.glide.Glide
import com.kongzue.dialog.v3.CustomDialog
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.InvoiceServiceActivity
import com.privevia.invoiceservice.databinding.FragmentInvoiceinfoPdfpreviewBinding
import com.privevia.nmairrecharge.R

class InvoiceInfoPdfPreviewFragment :
    BaseArchitectureFragment(R.layout.fragment_invoiceinfo_pdfpreview) {

    /** Dialog binders of the e-mail dialog get this screen in one of these holders. */
    class EmailDialogAction(val fragment: InvoiceInfoPdfPreviewFragment)


    /**
     * Scoped to this fragment alone, so the instance lives as long as this fragment, including
     * across configuration changes, and is not shared with other screens.
     */
    val viewModel: InvoiceViewModel by viewModels()

    private val viewBinding: FragmentInvoiceinfoPdfpreviewBinding by FragmentViewBindingDelegate(PdfPreviewBinder)

    /**
     * Given to the view binding delegate to turn the fragment's root view into its binding; bind
     * only looks up views in the already inflated layout.
     */
    object PdfPreviewBinder : (View) -> FragmentInvoiceinfoPdfpreviewBinding {
        override fun invoke(p1: View): FragmentInvoiceinfoPdfpreviewBinding {
            return FragmentInvoiceinfoPdfpreviewBinding.bind(p1)
        }

    }

    override fun initArguments() {
        // The layout may lack this app bar, in which case nothing happens.
        requireView().findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout)
            ?.setBackgroundColor(Color.TRANSPARENT)
        
        setFullScreenToolBarAndStatusBar(getString(R.string.make_invoice_detail_pdf), com.app.features.webview.R.color.color_3c93ff)
        
        val window = requireActivity().window
        // This sets the navigation bar of the whole activity window, and nothing in this fragment
        // sets it back when the screen is left.
        window.navigationBarColor = Color.WHITE
    }
    
    override fun initView() {
        // Posting waits until the view is attached and laid out, so the ImageView has a size for
        // Glide to load into. runCatching drops any exception, for example from requireView when
        // the view is already gone, so a failed load leaves the image empty instead of crashing.
        requireView().post {
            runCatching {
                Glide.with(this).load(arguments?.getString("FileName"))
                    .into(requireView().findViewById<ImageView>(R.id.invoice_preview_img))
            }
        }
    
    }
    
    
    /** 动态绑定生命周期事件和代码块 避免重复点击*/
    override fun initListeners() {
        
        viewBinding.btnSendemail.setSafeOnClickListener(lifecycleScope) {
            // The dialog is hosted by the activity, which must be an InvoiceServiceActivity or the
            // cast throws.
            val customDialog = CustomDialog.show(
                requireActivity() as InvoiceServiceActivity,
                R.layout.dialog_invoice_email,
                PdfPreviewEmailBinder(EmailDialogAction(this))
            )
            // Back presses and outside taps leave this dialog open.
            customDialog.setCancelable(false)
        }
        viewBinding.btnDownInvoice.setSafeOnClickListener(lifecycleScope) {
            // The hint dialog gets two actions: a no-op one and one that holds this fragment.
            showHintOne(
                "确定要下载吗?",
                NoOpUnitAction3,
                OpenUrlInBrowserAction(this)
            )
        
        }
    
    
    }
    
    
    override fun initObservers() {
        
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; each
        // value the observer passes on goes to ToastUtils.showShort.
        viewModel.emailEventLive.observe(viewLifecycleOwner, EventObserver(ToastUtils::showShort))
    
    }
    
    
    override fun initLiveData() {
    

    }
    
    companion object {
        
        
        /**
         * Of these keys, only "FileName" is read in this file. Any of the values may be null.
         */
        fun createArguments(fileName: String?, email: String?, traid: String?, url: String?) =
            bundleOf(
                "FileName" to fileName,
                "email" to email,
                "traid" to traid,
                "url" to url
            )
    }
    
    
    override fun onDestroyView() {
        super.onDestroyView()
        
    }
}
