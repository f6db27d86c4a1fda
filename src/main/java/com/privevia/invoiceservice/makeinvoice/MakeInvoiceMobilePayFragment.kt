/*
 * Shows the user's mobile pay accounts in a list and opens the shared invoice list with a filter
 * type that depends on how the user enters it. The list reloads each time the view starts and
 * after each successful result event, and each load is pushed into the adapter. Before navigating,
 * every route into the list sets firstLoad, resets the InvoiceViewModel shared through the
 * navigation graph, and then sets its filter. Unbinding an item first shows a confirmation hint,
 * and its unbind action gets this fragment and the chosen item.
 */
package com.privevia.invoiceservice.makeinvoice

import com.utility.view.setSafeOnClickListener
import app.hintdialog.showHintOne
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bluetooth.protocol.ApiError
import app.invoice.adapter.MobilePayAdapter
import app.invoice.makebill.NoOpAction
import app.invoice.makebill.UnbindMobilePayAction
import app.invoice.order.InvoiceViewModel
import app.invoice.order.MobilePayListViewModel
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.FragmentMakeInvoiceMobilePayBinding
import com.privevia.nmairrecharge.R

class MakeInvoiceMobilePayFragment :
    BaseArchitectureFragment(R.layout.fragment_make_invoice_mobile_pay) {
    private val viewBinding: FragmentMakeInvoiceMobilePayBinding by FragmentViewBindingDelegate(ViewBindingBinder)
    /**
     * Kept as a field so initLiveData can subscribe to the adapter's item click events; it stays
     * null until initView runs.
     */
    private var adapter: MobilePayAdapter? = null

    val viewModel: MobilePayListViewModel by viewModels()

    // Scoped to the makeInvoiceFragment back stack entry so it is shared with the invoice list page
    private val invoiceViewModel: InvoiceViewModel by navGraphViewModels(R.id.makeInvoiceFragment)

    override fun initArguments() {
    }

    override fun initView() {
        viewBinding.invoiceMobilePayList.layoutManager =
            LinearLayoutManager(requireContext())
        viewBinding.invoiceMobilePayList.adapter = MobilePayAdapter().also {
            adapter = it
        }
        // The reset and reload run on every start of the view lifecycle, so coming back to this
        // page shows the current bind states.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                invoiceViewModel.reset()
                viewModel.loadMobilePayList(requireContext())
            }
        })
    }

    override fun initObservers() {
        viewBinding.llMobileMakeInvoice.setSafeOnClickListener(lifecycleScope, listener = {
            invoiceViewModel.firstLoad = true
            invoiceViewModel.reset()
            invoiceViewModel.searchKeyword.postValue(
                viewModel.payInfoListLive.value.orEmpty()
                    .filter {
                        it.bindStatus == 1
                    }.map {
                        it.bindingId
                    }.joinToString(",")
            )
            invoiceViewModel.setFilterType(1)
            findNavController().navigate(R.id.action_makeInvoiceFragment_to_makeInvoiceListFragment)
        })
    }

    override fun initListeners() {
        viewModel.resultEventLive.observe(viewLifecycleOwner, EventObserver { result ->
            if (result.isSuccess) {
                viewModel.loadMobilePayList(requireContext())
            }
            result.exceptionOrNull()?.let {
                when (it) {
                    is ApiError.ServerCallbackError -> {
                        ToastUtils.showShort(it.message)
                    }

                    else -> {
                        ToastUtils.showShort("解绑失败")
                    }
                }
            }
        })
    }

    override fun initLiveData() {
        viewModel.payInfoListLive.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
            adapter?.notifyDataSetChanged()
        }
        // These subscriptions need the adapter created in initView; if it is still null, they are
        // skipped without any error.
        adapter?.itemBindClickLiveData?.observe(viewLifecycleOwner, EventObserver {
            invoiceViewModel.firstLoad = true
            invoiceViewModel.reset()
            // A missing payType falls back to 0.
            invoiceViewModel.payType = it.payType ?: 0
            invoiceViewModel.setFilterType(3)
            findNavController().navigate(R.id.action_makeInvoiceFragment_to_makeInvoiceListFragment)
        })
        adapter?.itemUnbindClickLiveData?.observe(viewLifecycleOwner, EventObserver {
            showHintOne("取消绑定后将无法查看该账号关联的通行账单及开票记录，确定取消绑定吗？",
                NoOpAction,
                UnbindMobilePayAction(this, it)
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
