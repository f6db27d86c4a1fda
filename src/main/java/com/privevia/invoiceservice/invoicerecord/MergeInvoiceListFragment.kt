/*
 * Shows a paged invoice order list that is filtered by month and by a selection dialog, backed by
 * InvoiceListViewModel, with pull-to-refresh and load-more. The base fragment's hooks wire it up:
 * initView builds the refresh layout and the adapter, and initObservers ties clicks to dialogs
 * whose events write into view-model sources and trigger a reload. initLiveData then renders
 * view-model LiveData into the views and ends the refresh or load animation. The adapter
 * observations in initObservers attach only if initView has already run, because adapter stays
 * null until then. viewModel.hasMore is shared as a flag that requests a reload when the view
 * starts again.
 */
package com.privevia.invoiceservice.invoicerecord

import app.invoice.ui.MergeInvoiceListCodeHost
import app.invoice.ui.InvoiceListNavHost
import com.utility.view.setSafeOnClickListener
import app.hintdialog.showHintOne
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.invoice.adapter.InvoiceOrderAdapter
import app.invoice.search.OrderSearchDialog
import app.invoice.ui.MergeListCodeHandler
import app.invoice.ui.NavigateToSubmitFromListAction
import app.invoice.ui.VoidAction
import app.invoice.viewmodel.InvoiceListViewModel
import app.order.labels.InvoiceStatus
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.base.dialog.DateSelectDialog
import com.app.library.tools.components.utils.DateUtil
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.FragmentMergeInvoiceListBinding
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.text.SimpleDateFormat
import java.util.Date

class MergeInvoiceListFragment : BaseArchitectureFragment(R.layout.fragment_merge_invoice_list), InvoiceListNavHost, MergeInvoiceListCodeHost {

    /**
     * Returns this instance for the host interfaces, which helpers such as MergeListCodeHandler
     * and NavigateToSubmitFromListAction receive as their host.
     */
    override val fragment: MergeInvoiceListFragment get() = this


    override fun initArguments() {

    }

    /**
     * Scoped to this fragment, so the filters and records survive view recreation.
     */
    val viewModel: InvoiceListViewModel by viewModels()

    val viewBinding by FragmentViewBindingDelegate(FragmentMergeInvoiceListBinding::bind)

    /**
     * Lazy, so the same dialog instance and its selectedDate LiveData are reused on every tap.
     */
    val dateSelectDialog by lazy { DateSelectDialog() }

    val searchDialog by lazy { OrderSearchDialog() }

    /**
     * Null until initView creates it, which is why every use goes through a safe call.
     */
    var adapter: InvoiceOrderAdapter? = null

    val commonSelectDialog by lazy { CommonSelectDialog() }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initListeners() {

        // The Int half of the selected pair is what gets written into pageSizeSource.
        commonSelectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver<Pair<Int, String>> { result ->
            val selectPageSize = result.first
            val originPageSize = viewModel.pageSizeSource.value
            // Example: if the source already holds 2 and the user picks 2, the source is left
            // untouched and does not emit, but the list still reloads below.
            if (originPageSize == null || originPageSize != selectPageSize) {
                (viewModel.pageSizeSource as MutableLiveData<Int>).value = result.first
            }
            // Clears the footer's no-more-data mark, so paging works again after the filter
            // changes.
            viewBinding.refreshLayout.setNoMoreData(false)
            viewModel.reload(requireContext())
        })

    }

    override fun initObservers() {
        viewBinding.tvInvoiceMonth.setSafeOnClickListener(lifecycleScope) {
            // A null or unparsable month string makes parse throw; the catch falls back to the
            // current date as the preselected value.
            val selectedDateStr = viewModel.monthLive.value
            val sdf = SimpleDateFormat(DateUtil.DATE_FORMAT_MONTH)
            val selectedDate = try {
                sdf.parse(selectedDateStr)
            } catch (e: Exception) {
                Date()
            }
            dateSelectDialog.showYearMonth()
                    .refreshsSelectedDate(selectedDate)
                    .show(childFragmentManager, "DateSelectDialog")
        }

        viewBinding.tvInvoiceStatus.setSafeOnClickListener(lifecycleScope) {
            commonSelectDialog.refreshSelectedData(
                    InvoiceStatus.allStatuses
            ).refreshTitle(getString(com.app.features.webview.R.string.type_hint))
                    .show(childFragmentManager, "CommonSelectDialog")
        }

        viewBinding.tvOrderSearch.setSafeOnClickListener(lifecycleScope) {
            searchDialog.show(childFragmentManager, "mSearchialog")
            // Search text is handed to MergeListCodeHandler, which gets this fragment as its
            // MergeInvoiceListCodeHost; the observer is registered inside the click handler.
            searchDialog.searchResult.observe(viewLifecycleOwner, EventObserver<String>(
                    MergeListCodeHandler(this)
            ))

        }

        // The picked month goes into monthSource, and the no-more-data mark is reset before
        // reloading, as with the other filters.
        dateSelectDialog.selectedDate.observe(viewLifecycleOwner, EventObserver { date ->
            viewModel.monthSource.value = date
            viewBinding.refreshLayout.setNoMoreData(false)
            viewModel.reload(requireContext())
        })

        adapter?.itemClickLiveData?.observe(viewLifecycleOwner, EventObserver { clickData ->
            viewModel.hasMore = true
            findNavController().navigate(R.id.action_myInvoiceListFragment_to_mergeinvoiceDetailFragment, InvoiceDetailFragment.newInstance(clickData))
        })

        // The hint carries two actions: VoidAction, and NavigateToSubmitFromListAction, which
        // holds this fragment and the clicked item.
        adapter?.reApplyClickLiveData?.observe(viewLifecycleOwner, EventObserver { clickData ->
            showHintOne("只能申请重开一次，若发票已做用途确认需联系购票方财务人员确认《红字发票信息确认单》。该订单重开后原发票将作废，无法进行报销。", VoidAction, NavigateToSubmitFromListAction(this, clickData))
        })

    }

    override fun initLiveData() {
        viewModel.pageSizeLive.observe(viewLifecycleOwner, Observer {newPageSize->
            viewBinding.tvInvoiceStatus.text = newPageSize
        })
        viewModel.monthLive.observe(viewLifecycleOwner, Observer {newMonth->
            viewBinding.tvInvoiceMonth.text = newMonth
        })
        viewModel.records.observe(viewLifecycleOwner, Observer {newRecords->
            adapter?.submitList(newRecords)
            // Forces a full redraw after the new list is submitted.
            adapter?.notifyDataSetChanged()
        })
        viewModel.state.observe(viewLifecycleOwner, Observer {newState->
            if (newState is LoadingState) {
                viewBinding.stateGroup.isVisible = true
                viewBinding.invoiceTitleList.isVisible = false
                viewBinding.stateImg.setImageResource(com.app.features.webview.R.mipmap.icon_nomessagefp)
                viewBinding.stateText.setText(R.string.invoice_order_record_empty)
                finishRefreshing(true)
            }
            if (newState is EmptyState) {
                viewBinding.stateGroup.isVisible = false
                viewBinding.invoiceTitleList.isVisible = true
                finishRefreshing(true)
            }
            if (newState is MessageState) {
                val msg = newState.text
                viewBinding.stateGroup.isVisible = true
                viewBinding.invoiceTitleList.isVisible = false
                viewBinding.stateImg.setImageResource(com.app.features.webview.R.mipmap.all_error_pic_data)
                viewBinding.stateText.text = msg
                finishRefreshing(false)
            }
        })
    }

    override fun initView() {
        val materialHeader = viewBinding.materialHeader
        // A single colour is passed to setColorSchemeColors, so the ring has one colour.
        val colors = intArrayOf(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_3c93ff))
        // progress ring colours of the material header
        materialHeader.setColorSchemeColors(*colors)
        viewBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewBinding.refreshLayout.setNoMoreData(false)
                viewModel.reload(requireContext())
            }
        })
        viewBinding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtil.e("setOnLoadMoreListener")
                // Example: with 20 rows shown and a total of 20, the footer is marked as having no
                // more data and a toast appears. With 20 of 35, the next page is requested. A null
                // total counts as 0, so any list is treated as complete.
                val listSize = adapter?.itemCount ?: 0
                val orderCount = viewModel.totalCountLive.value ?: 0
                if (listSize >= orderCount) {
                    viewBinding.refreshLayout.setNoMoreData(true)
                    ToastUtils.showShort("没有更多的数据了")
                } else {
                    viewModel.loadRecords(requireContext())
                }

            }
        })

        viewBinding.refreshLayout.setEnableLoadMore(true)
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        // The list stays scrollable and clickable while a refresh or load-more runs.
        viewBinding.refreshLayout.setDisableContentWhenRefresh(false)
        viewBinding.refreshLayout.setDisableContentWhenLoading(false)
        // The later call wins, so auto load-more ends up enabled.
        viewBinding.refreshLayout.setEnableAutoLoadMore(true)

        viewBinding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext(), null))
        viewBinding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext(), null))

        viewBinding.invoiceTitleList.setLayoutManager(LinearLayoutManager(requireContext()))
        adapter = InvoiceOrderAdapter()
        viewBinding.invoiceTitleList.setAdapter(adapter)

        // Runs on every start of the view; the flag is cleared before reloading, so each return
        // from the detail screen reloads only once.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (viewModel.hasMore) {
                    viewModel.hasMore = false
                    viewModel.reload(requireContext())
                }
            }
        })

    }

    /**
     * Finishes whichever of the refresh and load-more animations is running, passing the success
     * flag; any exception is printed instead of being thrown.
     */
    fun finishRefreshing(isSuccess: Boolean) {
        try {
            if (viewBinding.refreshLayout?.isRefreshing == true) {
                viewBinding.refreshLayout?.finishRefresh(isSuccess)
            }
            if (viewBinding.refreshLayout?.isLoading == true) {
                viewBinding.refreshLayout?.finishLoadMore(isSuccess)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object

}
