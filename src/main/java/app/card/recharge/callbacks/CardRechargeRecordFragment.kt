/*
 * Recharge-record screen that lists a card's recharge records within a start and end date range,
 * together with count and amount totals. onViewCreated wires the refresh layout, the record list
 * and throttled taps on the two date fields. onActivityCreated then attaches observers to the view
 * model's live data, with index 0 standing for the start date and 1 for the end. Each card number
 * from cardNoLive goes through reloadRecords, which resets paging to page 1, empties the subject
 * list, requests the first page and separately requests the money-count summary for the same
 * range.
 */
package app.card.recharge.callbacks

import io.reactivex.internal.functions.Functions

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.card.adapter.CardRechargeRecordAdapter
import app.card.menu.MenuUtils
import app.card.viewmodel.CardRechargeRecordViewModel
import app.card.viewmodel.CardTransferAccept
import app.card.viewmodel.CardTransferError
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.base.dialog.DateSelectDialog
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.TimeUnit
import unnamed.DateDialogConsumer
import unnamed.DateRangeObserver
import unnamed.TimeRangeObserver

class CardRechargeRecordFragment :
    HintFragment(R.layout.fragment_card_recharge_record) {
    /**
     * Scoped to this fragment through the viewModels delegate, using the factory from
     * MenuUtils.createViewModelFactory.
     */
    val viewModel: CardRechargeRecordViewModel by viewModels { MenuUtils.createViewModelFactory(this) }

    /**
     * Lazy, so one dialog instance per fragment is created on first use; onViewCreated touches it
     * when observing selectedDate.
     */
    val startTimeDialog by lazy {
        DateSelectDialog()
    }
    val endTimeDialog by lazy {
        DateSelectDialog()
    }
    /**
     * Stays null until onViewCreated finds rl_view and builds the adapter.
     */
    var recordAdapter: CardRechargeRecordAdapter? = null

    /**
     * Runs after onViewCreated, so the adapter and refresh layout already exist when these
     * observers first fire.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.cardNoLive.observe(viewLifecycleOwner, EventObserver { cardNo ->
            reloadRecords(this, cardNo)
        })
        // The same observer class serves both dates; 0 selects the start date and 1 the end date.
        viewModel.startDateLive.observe(viewLifecycleOwner, TimeRangeObserver<String>(0, this))
        viewModel.endDateLive.observe(viewLifecycleOwner, TimeRangeObserver<String>(1, this))
        viewModel.amountLive.observe(viewLifecycleOwner, RechargeMoneyObserver(this))
        viewModel.countLive.observe(viewLifecycleOwner, RechargeCountObserver(this))
        viewModel.recordsLive.observe(
            viewLifecycleOwner,
            EventObserver(RechargeRecordsCallback(this))
        )
        viewModel.recordLive.observe(viewLifecycleOwner, EventObserver(RechargeErrorCallback(this)))
        viewModel.subjectsLive.observe(viewLifecycleOwner, AdapterListObserver(this))
        viewModel.loadingLive.observe(viewLifecycleOwner, EmptyRecordObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 配置刷新控件
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setEnableLoadMore(true)
        // One listener handles both pull-to-refresh and load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setOnRefreshLoadMoreListener(RecordRefreshListener(this))
        // Load-more happens only on an explicit pull, never automatically on reaching the list
        // end.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setEnableOverScrollBounce(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableOverScrollDrag(false)

        requireView().findViewById<RecyclerView>(R.id.rl_view)?.run {
            layoutManager = LinearLayoutManager(requireContext())
            recordAdapter = CardRechargeRecordAdapter()
            adapter = recordAdapter
        }
        val startTimeView = requireView().findViewById<AppCompatTextView>(R.id.rv_recharge_record_start_time)
        // Taps on the start field are throttled to the first one per second, so a double tap opens
        // the dialog once.
        addDisposable(
            CommonUtils.clicks(startTimeView, "rv_recharge_record_start_time", startTimeView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(DateDialogConsumer<Unit>(0, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        val endTimeView = requireView().findViewById<AppCompatTextView>(R.id.rv_recharge_record_end_time)
        // Same one-second throttle as the start field, here applied inside throttledClicks.
        addDisposable(
            CommonUtils.throttledClicks(endTimeView, "rv_recharge_record_end_time", endTimeView, 1L, TimeUnit.SECONDS)
            .subscribe(DateDialogConsumer<Unit>(1, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        // Each dialog reports back with its own index, so a picked date updates only its side of
        // the range.
        startTimeDialog.selectedDate.observe(
            viewLifecycleOwner,
            EventObserver(DateRangeObserver(0, this))
        )
        endTimeDialog.selectedDate.observe(
            viewLifecycleOwner,
            EventObserver(DateRangeObserver(1, this))
        )
    }

    companion object {
        /**
         * Page numbers start at INITIAL_INDEX + 1, so the first page requested is 1.
         */
        const val INITIAL_INDEX: Int = 0

        /**
         * Safe to call with the view gone: a null layout makes both checks false.
         */
        fun finishRefreshLoad(fragment: CardRechargeRecordFragment, success: Boolean) {
            val refreshLayout = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            // Refresh and load-more are checked separately, so either spinner can be closed with
            // the given success flag.
            if (refreshLayout?.isRefreshing() ?: false) {
                refreshLayout?.finishRefresh(success)
            }
            if (refreshLayout?.isLoading() ?: false) {
                refreshLayout?.finishLoadMore(success)
            }
        }

        /**
         * Reads both dates before the requests, so a null date is passed through unchanged to both
         * the list and the summary queries.
         */
        fun reloadRecords(fragment: CardRechargeRecordFragment, cardNo: String) {
            val startDate = fragment.viewModel.startDateLive.value
            val endDate = fragment.viewModel.endDateLive.value
            fragment.viewModel.pageNum = INITIAL_INDEX + 1 // 重置为初始页
            // Clearing the subjects first means page 1 replaces the old rows instead of being
            // appended to them.
            fragment.viewModel.subjectsEvent.value = arrayListOf()
            fragment.viewModel.loadRecords(cardNo, fragment.viewModel.pageNum, startDate, endDate)
            // 查询所选时间段内的充值金额
            val viewModel = fragment.viewModel
            val remoteRepository = viewModel.remoteRepository
            val context = viewModel.context
            val rechargeMoneyCount = ApiStrategy.getInstance().provideApiService(context)
                .getRechargeMoneyCount(
                    viewModel.startDateLive.value,
                    viewModel.endDateLive.value,
                    cardNo
                )
            // Throws ClassCastException if the view model's context is not a FragmentActivity,
            // before any request is subscribed.
            val activity = context as FragmentActivity
            // The summary result goes to CardTransferAccept and any error to CardTransferError,
            // both bound to the view model rather than the fragment.
            val disposable = CommonUtils.composeRequest(
                rechargeMoneyCount,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                remoteRepository,
                context
            ).subscribe(CardTransferAccept<Any>(viewModel), CardTransferError<Any>(viewModel), Functions.EMPTY_ACTION, Functions.emptyConsumer())
            // The subscription is held by the view model's disposables, not the fragment's.
            viewModel.addDisposable(disposable)
            val refreshLayout = fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            // Resets an earlier no-more-data state so load-more works again for the new card or
            // range.
            refreshLayout.setNoMoreData(false)
        }
    }
}

/** The recharge-records tab under the name the pager and the host use. */
typealias CardRecordFragment = CardRechargeRecordFragment
