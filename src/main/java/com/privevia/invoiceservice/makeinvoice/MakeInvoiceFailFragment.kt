/*
 * Shows the outcome of an invoice application that failed in full or in part, and lets the user
 * either close the flow or retry the failed orders. Two view models are taken from earlier
 * navigation back-stack entries rather than from this fragment. The fragment reads the error code
 * and per-order results from the submit screen's model. A retry writes the failed orders, marked
 * as selected, into the make-invoice screen's model and then navigates to the order list.
 */
package com.privevia.invoiceservice.makeinvoice

import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.invoice.adapter.InvoiceInfoAdapter
import app.invoice.makebill.FailureDialogConfigurer
import app.invoice.order.InvoiceOrderViewModel
import app.invoice.order.InvoiceViewModel
import com.app.features.base.base.BaseArchitectureFragment
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.FragmentMakeInvoiceFailBinding
import com.privevia.nmairrecharge.R
import app.text.span.setSpanText
import unnamed.GreyTextColorSetter

class MakeInvoiceFailFragment : BaseArchitectureFragment(R.layout.fragment_make_invoice_fail) {

    val viewBinding by FragmentViewBindingDelegate(FragmentMakeInvoiceFailBinding::bind)

    private var adapter: InvoiceInfoAdapter? = null

    // 获取 invoiceSubmitFragment 的 NavBackStackEntry
    private val invoiceSubmitEntry by lazy {
        // getBackStackEntry throws if invoiceSubmitFragment is not on the back stack, so this
        // screen must only be reached through that destination; lazy defers the lookup until the
        // view model is first used.
        findNavController().getBackStackEntry(R.id.invoiceSubmitFragment)
    }

    // 作用域为该 NavBackStackEntry 的 ViewModel
    val orderViewModel: InvoiceOrderViewModel by createViewModelLazy(
        viewModelClass = InvoiceOrderViewModel::class,
        storeProducer = { invoiceSubmitEntry.viewModelStore },
        factoryProducer = { invoiceSubmitEntry.defaultViewModelProviderFactory }
    )
    // 获取 makeInvoiceFragment 的 NavBackStackEntry
    private val makeInvoiceEntry by lazy {
        findNavController().getBackStackEntry(R.id.makeInvoiceFragment)
    }

    // 作用域为该 NavBackStackEntry 的 ViewModel
    private val invoiceViewModel: InvoiceViewModel by createViewModelLazy(
        viewModelClass = InvoiceViewModel::class,
        storeProducer = { makeInvoiceEntry.viewModelStore },
        factoryProducer = { makeInvoiceEntry.defaultViewModelProviderFactory }
    )

    override fun initArguments() {
        // 设置标题栏背景透明
        requireView().findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout)?.setBackgroundColor(Color.TRANSPARENT)
        val title = getString(R.string.make_invoice_title)
        setFullScreenToolBarAndStatusBar(title, com.app.features.webview.R.color.color_3c93ff)
        val window = requireActivity().window
        // 设置导航栏颜色
        window.navigationBarColor = Color.WHITE
    }

    override fun initView() {
        // Only the exact code APPLY_PART_FAIL selects partial mode; null or any other value shows
        // the all-failed text with no list.
        if (orderViewModel.error.value == "APPLY_PART_FAIL") {
            viewBinding.tvRecord.visibility = View.VISIBLE
            viewBinding.tvFailMessage.text = "部分申请失败"
            viewBinding.tvRecord.setSpanText {
                append("以下订单申请成功", GreyTextColorSetter.DARK_TEXT)
                append("(可进入", GreyTextColorSetter.GREY_TEXT)
                append("【我的发票】", FailureDialogConfigurer(this@MakeInvoiceFailFragment))
                append("查看进度", GreyTextColorSetter.LIGHT_TEXT)
            }
            val items = orderViewModel.orderList.value ?: emptyList()
            // success is a string, so only the literal "true" counts; an order whose success is
            // null or any other value is shown in neither this list nor the retry set.
            val success = items.filter { it.success == "true" }
            viewBinding.invoiceTitleList.layoutManager = LinearLayoutManager(requireContext())
            adapter = InvoiceInfoAdapter()
            viewBinding.invoiceTitleList.adapter = adapter
            adapter?.submitList(success)
            adapter?.notifyDataSetChanged()
        } else {
            viewBinding.tvRecord.visibility = View.GONE
            viewBinding.tvFailMessage.text = "全部申请失败"
        }
    }

    override fun initListeners() {
        // Finishes the whole host activity rather than popping back one screen.
        viewBinding.btnReindex.setSafeOnClickListener(lifecycleScope) {
            // 关闭页面
            requireActivity().finish()
        }
        viewBinding.btnReInvoice.setSafeOnClickListener(lifecycleScope) {
            // 选中申请失败的订单并重新开票
            val items = orderViewModel.orderList.value ?: emptyList()
            val failed = items.filter { it.success == "false" }
            if (failed.isNotEmpty()){
                invoiceViewModel.setFilterType(4)
                // filter keeps the same order objects, so marking them selected also changes the
                // entries still held in orderList.
                failed.forEach {
                    it.isSelected = true
                }
                // postValue delivers the list asynchronously on the main thread, so the navigation
                // below can start before observers see it.
                invoiceViewModel.orders.postValue(failed)
                invoiceViewModel.setSelectAll(true)
                findNavController().navigate(R.id.action_makeInvoiceFailFragment_to_makeinVoiceListFragment)
            } else{
                // Reached when orderList is null or has no order whose success is "false".
                ToastUtils.showShort("无有效订单")
            }
        }
    }
    override fun initLiveData() {
    }

    override fun initObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
