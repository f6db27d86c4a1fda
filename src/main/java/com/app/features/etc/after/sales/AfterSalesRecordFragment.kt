/*
 * Shows after-sales records in a pull-to-refresh list and reloads them for the month held in the
 * view model. onViewCreated builds the refresh layout, the list adapter and the date-click stream.
 * onActivityCreated runs after it and attaches view-lifecycle observers for loading, query month,
 * records and response events. queryByMonth turns the month into first-day and last-day strings
 * for loadRecords, and finishRefreshAndLoad stops whichever refresh animation is running.
 */
package com.app.features.etc.after.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.etc.aftersales.obu.DateSelectConsumer
import app.etc.aftersales.obu.EmptyStateObserver
import app.etc.aftersales.obu.NotFoundResponseHandler
import app.etc.aftersales.obu.QueryDateObserver
import app.etc.aftersales.obu.RecordListObserver
import app.etc.aftersales.obu.RecordListResponseHandler
import app.etc.aftersales.obu.RefreshListener
import app.etc.aftersales.obu.SearchTextLambda
import app.etc.aftersales.obu.createViewModelFactory
import app.aftersales.list.AfterSaleRecordAdapter
import app.ui.viewmodel.AfterSalesViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.app.features.base.dialog.DateSelectDialog
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AfterSalesRecordFragment : HintFragment() {

    /**
     * 列表适配器
     */
    var adapter: AfterSaleRecordAdapter? = null

    /**
     * 日期选择弹框
     */
    val dateSelectDialog by lazy { DateSelectDialog() }

    /**
     * 状态管理
     */
    val viewModel by createViewModelLazy(
        AfterSalesViewModel::class, { viewModelStore }, { createViewModelFactory(this) }
    )

    /**
     * 根据查询日期查询
     */
    fun queryByMonth() {
        // Nothing is loaded while startDate is null. Otherwise its text is parsed as a yyyy-MM
        // month, and DateFormat.parse ignores trailing text, so a yyyy-MM-dd value also resolves
        // to its month.
        viewModel.startDate.value?.let {
            val start = Calendar.getInstance().run {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val sdf2 = SimpleDateFormat("yyyy-MM")
                val date = try {
                    sdf2.parse(it)
                } catch (e: Exception) {
                    // If the text cannot be parsed, the fresh Calendar, which holds the current
                    // time, is moved to day 1 and used, so the query falls back to the current
                    // month.
                    this.set(Calendar.DAY_OF_MONTH, 1)
                    this.time
                }
                this.time = date
                this.set(Calendar.DAY_OF_MONTH, 1)
                sdf.format(this.time)
            }
            // This is the same parse as for start, but pinned to the month's last day. For a
            // non-leap February, yyyy-02 gives a start of yyyy-02-01 and a stop of yyyy-02-28.
            val stop = Calendar.getInstance().run {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val sdf2 = SimpleDateFormat("yyyy-MM")
                val date = try {
                    sdf2.parse(it)
                } catch (e: java.lang.Exception) {
                    this.set(Calendar.DAY_OF_MONTH, 1)
                    this.time
                }
                this.time = date
                this.set(Calendar.DAY_OF_MONTH, this.getActualMaximum(Calendar.DAY_OF_MONTH))
                sdf.format(this.time)
            }
            viewModel.loadRecords(start, stop)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These observers use viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again when it is recreated.
        viewModel.loading.observe(viewLifecycleOwner, EmptyStateObserver(this))

        viewModel.startDate.observe(viewLifecycleOwner, QueryDateObserver(this))

        viewModel.records.observe(viewLifecycleOwner, RecordListObserver(this))

        // 状态监听
        viewModel.recordsResult.observe(viewLifecycleOwner, EventObserver(RecordListResponseHandler(this)))
        viewModel.baseResult.observe(viewLifecycleOwner, EventObserver(NotFoundResponseHandler(this)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val root = inflater.inflate(R.layout.fragment_after_sales_record, container, false)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The title is set again on each resume, so it comes back whenever this fragment becomes
     * visible again.
     */
    override fun onResume() {
        super.onResume()
        // 设置标题
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.tv_after_sales_record))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 设置刷新状态
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
        // 刷新监听
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setOnRefreshLoadMoreListener(RefreshListener(this))
        // Load-more stays off, and the list remains touchable while refreshing or loading.
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableAutoLoadMore(false)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setDisableContentWhenRefresh(false)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setDisableContentWhenLoading(false)

        view.findViewById<RecyclerView>(R.id.rl_view)?.layoutManager = LinearLayoutManager(requireContext())

        // The adapter is stored in the fragment field and set on the list here, before
        // onActivityCreated registers the records observer.
        view.findViewById<RecyclerView>(R.id.rl_view)?.run {
            val adapter = AfterSaleRecordAdapter(childFragmentManager)
            this@AfterSalesRecordFragment.adapter = adapter
            this.adapter = adapter
        }

        addDisposable(
            view.findViewById<AppCompatTextView>(R.id.tv_query_date).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(DateSelectConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        // Accessing dateSelectDialog here creates it lazily. Its selected-date events go to
        // SearchTextLambda for as long as the view lives.
        dateSelectDialog.selectedDate.observe(viewLifecycleOwner, EventObserver(SearchTextLambda(this)))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun finishRefreshAndLoad(fragment: AfterSalesRecordFragment, success: Boolean) {
            // Only an animation that is running gets finished. If the fragment has no view, the
            // chain yields null, the check is false and nothing happens.
            if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.isRefreshing() == true) {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(success)
            }
            if (fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.isLoading() == true) {
                fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(success)
            }
        }
    }
}
