/*
 * Shows a paged list of invoice records with month and status filters, pull-to-refresh and
 * load-more, backed by MyInvoiceViewModel. Taps on the filter and search views open dialogs. Their
 * results are written into the view model's LiveData, and loadData is then called. Observers on
 * statusName, monthText, invoiceList and uiState push the results back into the views and end the
 * refresh or load animation. Item clicks set needRefresh, so the list reloads once when the view
 * starts again after returning from the detail screen.
 */
package com.privevia.invoiceservice.invoicerecord

import app.invoice.ui.MyInvoiceListCodeHost
import app.invoice.ui.MyInvoiceListNavHost
import com.utility.view.setSafeOnClickListener
import app.hintdialog.showHintOne
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.base.dialog.DateSelectDialog
import com.app.library.tools.components.utils.DateUtil
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.invoice.adapter.InvoiceInfoAdapter
import com.privevia.invoiceservice.databinding.FragmentMyInvoiceListBinding
import app.invoice.search.OrderSearchDialog
import app.invoice.ui.IdleAction
import app.invoice.ui.MyInvoiceListCodeHandler
import app.invoice.ui.NavigateToSubmitFromMyListAction
import com.privevia.invoiceservice.viewmodel.record.MyInvoiceViewModel
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.order.labels.InvoiceStatus
import java.text.SimpleDateFormat
import java.util.Date

class MyInvoiceListFragment : BaseArchitectureFragment(R.layout.fragment_my_invoice_list), MyInvoiceListNavHost, MyInvoiceListCodeHost {

    /**
     * Returns this fragment so the MyInvoiceListNavHost and MyInvoiceListCodeHost contracts can
     * reach it.
     */
    override val fragment: MyInvoiceListFragment get() = this


    val viewModel: MyInvoiceViewModel by viewModels()
    private val viewBinding by FragmentViewBindingDelegate(FragmentMyInvoiceListBinding::bind)
    /**
     * Null until initRefreshLoad creates it, so every use goes through a safe call; while it is
     * null, the load-more check counts zero items.
     */
    private var adapter: InvoiceInfoAdapter? = null
    /**
     * The lazy delegates keep one instance of each dialog for the fragment's lifetime, so the
     * LiveData streams observed in initObservers belong to the same dialogs that each click shows.
     */
    private val dateSelectDialog: DateSelectDialog by lazy { DateSelectDialog() }
    private val searchDialog: OrderSearchDialog by lazy { OrderSearchDialog() }
    private val commonSelectDialog: CommonSelectDialog by lazy { CommonSelectDialog() }

    override fun initView() {
            initRefreshLoad()
    }

    override fun initArguments() {
    }

    override fun initLiveData() {
        viewModel.statusName.observe(viewLifecycleOwner, FilterTextObserver(FilterTextObserver.STATUS, this))
        viewModel.monthText.observe(viewLifecycleOwner, FilterTextObserver(FilterTextObserver.TIME, this))

        // Each new list replaces the adapter contents, and then every row is rebound.
        viewModel.invoiceList.observe(viewLifecycleOwner) { list ->
            adapter?.submitList(list)
            adapter?.notifyDataSetChanged()
        }
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is LoadingState -> {
                    viewBinding?.apply {
                        stateGroup.visibility = View.VISIBLE
                        invoiceTitleList.visibility = View.GONE
                        stateImg.setImageResource(com.app.features.webview.R.mipmap.icon_nomessagefp)
                        stateText.setText(R.string.invoice_order_record_empty)
                    }
                    // The Boolean passed to finishRefreshAndLoad decides whether the header or
                    // footer ends as a success or a failure: true for the loading and empty
                    // states, false for a message.
                    finishRefreshAndLoad(true)
                }
                is EmptyState -> {
                    viewBinding?.apply {
                        stateGroup.visibility = View.GONE
                        invoiceTitleList.visibility = View.VISIBLE
                    }
                    finishRefreshAndLoad(true)
                }
                is MessageState -> {
                    viewBinding?.apply {
                        stateGroup.visibility = View.VISIBLE
                        invoiceTitleList.visibility = View.GONE
                        stateImg.setImageResource(com.app.features.webview.R.mipmap.all_error_pic_data)
                        stateText.text = uiState.text
                    }
                    finishRefreshAndLoad(false)
                }
                else -> {

                }
            }
        }
    }

    override fun initListeners() {
        // event.first carries the chosen status as a Number. It is written to selectedStatus only
        // when it differs, so observers of that LiveData are not re-fired with the same value, but
        // the list reloads on every selection. For example, if the current status is 2 and the
        // user picks 2 again, nothing is written and loadData still runs.
        commonSelectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver { event ->
            val value = viewModel.selectedStatus.value
            val intEvent = (event.first as Number).toInt()
            if (value == null || value != intEvent) {
                (viewModel.selectedStatus as MutableLiveData<Int>).value = event.first
            }
            viewModel.loadData(requireContext())
        })
    }

    private fun initRefreshLoad() {
        // Apply the colour scheme of the material header
        with(viewBinding.materialHeader) {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_3c93ff))
        }

        viewBinding.refreshLayout.apply {
            setOnRefreshListener {
                viewModel.loadData(requireContext())
            }
            setOnLoadMoreListener {
                LogUtil.e("setOnLoadMoreListener")
                // For example, with 20 rows shown and a recordCount of 35, loadMore is called.
                // With 35 of 35 shown, the footer is set to no more data and a toast appears. A
                // null recordCount counts as 0, so no further page is requested.
                val currentCount = adapter?.itemCount ?: 0
                if (currentCount < (viewModel.recordCount.value ?: 0)) {
                    viewModel.loadMore(requireContext())
                } else {
                    viewBinding.refreshLayout.setNoMoreData(true)
                    ToastUtils.showShort("没有更多的数据了")
                }
            }



            setEnableRefresh(true)
            setEnableLoadMore(true)
            // Keeping content enabled lets the list scroll and be tapped while a refresh or load
            // is running.
            setDisableContentWhenRefresh(false)
            setDisableContentWhenLoading(false)
            setEnableAutoLoadMore(true)
            setRefreshHeader(ClassicsHeader(requireContext()))
            setRefreshFooter(ClassicsFooter(requireContext()))
        }


        viewBinding.invoiceTitleList.layoutManager = LinearLayoutManager(requireContext())
        adapter = InvoiceInfoAdapter()
        viewBinding.invoiceTitleList.adapter = adapter


        // The observer is tied to the view lifecycle. needRefresh is cleared before loading, so
        // each time the flag is set it causes exactly one reload on the next start.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                if (viewModel.needRefresh) {
                    viewModel.needRefresh = false
                    viewModel.loadData(requireContext())
                }
            }
        })

    }

    override fun initObservers() {

        viewBinding.tvInvoiceMonth.setSafeOnClickListener(lifecycleScope) {
            // monthText is parsed with the month pattern. If the text is null or does not match,
            // the parse throws and the current date becomes the preselected value.
            val selectedDate = try {
                SimpleDateFormat(DateUtil.DATE_FORMAT_MONTH).parse( viewModel.monthText.value)
            } catch (e: Exception) {
                Date()
            }
            dateSelectDialog.showYearMonth().refreshsSelectedDate(selectedDate).show(childFragmentManager, "DateSelectDialog")
        }

        viewBinding.tvInvoiceStatus.setSafeOnClickListener(lifecycleScope) {
            commonSelectDialog.refreshSelectedData(InvoiceStatus.allStatuses)
                .refreshTitle(getString(com.app.features.webview.R.string.type_hint))
                .show(childFragmentManager, "CommonSelectDialog")
        }

        viewBinding.tvOrderSearch.setSafeOnClickListener(lifecycleScope) {
            searchDialog.show(childFragmentManager, "mSearchialog")
            // Search results are delivered as one-shot events to MyInvoiceListCodeHandler, with
            // this fragment as its host.
            searchDialog.searchResult.observe(viewLifecycleOwner,
                EventObserver(MyInvoiceListCodeHandler(this@MyInvoiceListFragment)))
        }

        // The picked date is stored in selectedTime before the reload, so loadData sees the new
        // filter.
        dateSelectDialog.selectedDate.observe(viewLifecycleOwner, EventObserver {
            viewModel.selectedTime.value  = it
            viewModel.loadData(requireContext())
        })

        // needRefresh is set before navigating, so the onStart observer reloads the list after
        // returning from the detail screen.
        adapter?.itemClickLiveData?.observe(viewLifecycleOwner, EventObserver { invoiceOrder ->
            viewModel.needRefresh = true
            findNavController().navigate(R.id.action_myInvoiceListFragment_to_invoiceDetailFragment,
                InvoiceDetailFragment.newInstance(invoiceOrder))
        })

        // Shows a hint dialog that receives IdleAction and a NavigateToSubmitFromMyListAction
        // carrying the clicked item, which leads to the submit screen from this list.
        adapter?.reApplyClickLiveData?.observe(viewLifecycleOwner, EventObserver {
            showHintOne("只能申请重开一次，若发票已做用途确认需联系购票方财务人员确认《红字发票信息确认单》。该订单重开后原发票将作废，无法进行报销",
                IdleAction, NavigateToSubmitFromMyListAction(this@MyInvoiceListFragment, it)
            )
        })
    }



    /**
     * Ends whichever of refresh and load-more is in progress, using the given success flag. Any
     * exception, for example from reading the binding when it is no longer available, is caught
     * and printed instead of crashing.
     */
    private fun finishRefreshAndLoad(success: Boolean) {
        try {
            if (viewBinding.refreshLayout.isRefreshing) {
                viewBinding.refreshLayout.finishRefresh(success)
            }
            if (viewBinding.refreshLayout.isLoading){
                viewBinding.refreshLayout.finishLoadMore(success)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One observer class serves both filter labels. mode selects the target: STATUS writes
     * tvInvoiceStatus and TIME writes tvInvoiceMonth. Any other mode value leaves the views
     * unchanged.
     */
    private class FilterTextObserver(private val mode: Int, private val fragment: MyInvoiceListFragment) :
        Observer<String> {

        companion object {
            const val STATUS = 0x000
            const val TIME = 0x001
        }

        override fun onChanged(string: String) {
            when (mode) {
                STATUS -> fragment.viewBinding.tvInvoiceStatus.text = string
                TIME -> fragment.viewBinding.tvInvoiceMonth.text = string
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
