/*
 * Invoice service home screen. It makes the toolbar and app bar transparent, loads a guide image
 * and shows a bottom tip dialog on first use, which is gated by a stored flag. Its buttons move to
 * other invoice destinations, launch a WeChat mini program or open a web guide page. onResume
 * checks a one-shot stored flag and jumps straight to the invoice list when it is set.
 */
package com.privevia.invoiceservice

import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.features.base.base.BaseArchitectureFragment
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import app.api.ApiConstants
import app.preference.MmkvPreference
import com.google.android.material.appbar.AppBarLayout
import com.app.features.webview.R as WebViewR
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.FragmentInvoiceServiceBinding
import com.privevia.nmairrecharge.R
import app.invoice.service.InvoiceTipDialogBinder
import app.webview.intent.createUrlIntent
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.utility.view.setSafeOnClickListener

class InvoiceServiceFragment : BaseArchitectureFragment(R.layout.fragment_invoice_service) {
    /**
     * The binding is read through the delegate, so it is only usable while the fragment's view
     * exists.
     */
    val viewBinding: FragmentInvoiceServiceBinding by FragmentViewBindingDelegate(FragmentInvoiceServiceBinding::bind)

    /**
     * ==================================
     * BaseArchitecture Fragment 生命周期结构
     * ==================================
     */
    override fun initArguments() {
        setFullScreenToolBarAndStatusBar(getString(R.string.invoice_service), 0)

        // 标题栏不显示背景色
        requireView().findViewById<Toolbar>(WebViewR.id.common_toolbar).setBackgroundColor(
            Color.TRANSPARENT
        )
        // Both the toolbar and its AppBarLayout are cleared, because either opaque background
        // would still hide the content behind the title bar.
        requireView().findViewById<AppBarLayout>(WebViewR.id.abl_layout).setBackgroundColor(
            Color.TRANSPARENT
        )
    }

    override fun initView() {
        Log.e("TAG", "initView: ", )
        viewBinding.apply {
            this.quicklyMakeInvoiceHint.text = "开具通行消费发票"

            Glide.with(this@InvoiceServiceFragment).asBitmap()
                .load(WebViewR.mipmap.invoice_guide).into(viewBinding.tvMakeinvoiceGuide)
        }

        // "invoice_show" defaults to true, so the tip dialog appears on every visit until false is
        // stored under that key. This fragment never writes it.
        if (MmkvPreference.getExitClearStore().store.getBoolean("invoice_show", true)) {
            // The cast throws ClassCastException if this fragment is hosted by any activity other
            // than InvoiceServiceActivity.
            CustomDialog.show(
                requireActivity() as InvoiceServiceActivity,
                R.layout.dialog_invoice_first,
                InvoiceTipDialogBinder(this@InvoiceServiceFragment)
            )
                .setCustomLayoutParams(
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                .setAlign(BaseDialog.ALIGN.BOTTOM)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before navigating, so the jump happens once. When it is true, it
        // becomes false and the list opens. Pressing back then resumes this fragment, reads false
        // and stays here.
        if (MmkvPreference.getExitClearStore().store.getBoolean("fragment_go_list", false)) {
            MmkvPreference.getExitClearStore().store.putBoolean("fragment_go_list", false)
            findNavController().navigate(R.id.action_invoiceServiceFragment_to_myinvoicelistFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initListeners() {
    }

    override fun initLiveData() {
    }

    override fun initObservers() {
        //我的发票
        viewBinding.thirdMakeInvoiceBtn.setSafeOnClickListener(lifecycleScope){
            findNavController().navigate(R.id.action_invoiceServiceFragment_to_myinvoicelistFragment)
        }
        //快速开票
        viewBinding.quicklyMakeInvoiceBtn.setSafeOnClickListener(lifecycleScope){
            findNavController().navigate(R.id.action_invoiceServiceFragment_to_makeinVoiceFragment)
        }
        //我的车辆
        viewBinding.myIvehcleBtn.setSafeOnClickListener(lifecycleScope){
            findNavController().navigate(R.id.action_invoiceServiceFragment_to_invoiceVehcleeManagerFragment)
        }
        //抬头管理
        viewBinding.invoiceTitleBtn.setSafeOnClickListener(lifecycleScope){
            findNavController().navigate(R.id.action_invoiceServiceFragment_to_invoiceTitleManagerFragment)
        }
        //ETC第三方开票
        viewBinding.operationalGuideBtn.setSafeOnClickListener(lifecycleScope){
            val easyWx =
                WXAPIFactory.createWXAPI(requireContext(), ApiConstants.WX_APP_ID) as IWXAPI
            // Without WeChat installed, a toast is shown and the handler returns early, so no
            // request is sent.
            if (!easyWx.isWXAppInstalled) {
                ToastUtils.showShort("请安装微信！")
                return@setSafeOnClickListener
            }
            val wxMiniReq: WXLaunchMiniProgram.Req =
                WXLaunchMiniProgram.Req()
            // Only userName is set on the request, so the mini program's path and type keep the
            // Req defaults.
            wxMiniReq.userName = "gh_placeholder"
            easyWx.sendReq(wxMiniReq)
        }
        //使用帮助
        viewBinding.tvMakeinvoiceGuide.setSafeOnClickListener(lifecycleScope){
            // Opens the web guide page in a URL intent, titled with the tv_etc_invoice_guide
            // string.
            val intent = createUrlIntent(requireContext(),"https://guide.example:8443/h5/invoice/bill-guide.html",getString(WebViewR.string.tv_etc_invoice_guide))
            startActivity(intent)

        }
    }

}
