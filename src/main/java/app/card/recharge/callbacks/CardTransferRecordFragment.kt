/*
 * Lists a card's transfer records and lets the user pick a start date to filter them.
 * onViewCreated sets up the refresh layout, the list and the start-date picker, then passes the
 * CardNo argument to the view model. onActivityCreated, which Android calls after onViewCreated,
 * attaches helper observers to the view model's LiveData. queryTransferRecords sends the request,
 * its consumers report into the view model, and those LiveData then drive the helpers that update
 * the list and the refresh layout.
 */
package app.card.recharge.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.card.adapter.CardTransferRecordAdapter
import app.card.menu.MenuUtils
import app.card.viewmodel.CardTransferRecordViewModel
import app.card.viewmodel.RechargeRecordConsumer
import app.card.viewmodel.RechargeRecordErrorConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.base.dialog.DateSelectDialog
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardTransferRecords
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import unnamed.TextViewObserver

class CardTransferRecordFragment : HintFragment() {

    /**
     * The view model is built by MenuUtils' factory for this fragment and is scoped to the
     * fragment by viewModels.
     */
    val viewModel: CardTransferRecordViewModel by viewModels {
        MenuUtils.createViewModelFactory(this) }

    val dateSelectDialog by lazy { DateSelectDialog() }

    var adapter: CardTransferRecordAdapter? = null

    private val backupDateSelectDialog by lazy { DateSelectDialog() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.cardNoLive.observe(viewLifecycleOwner, EventObserver(CardNoSelectedCallback(this)))
        // The start and end dates use the same observer type and are told apart only by the first
        // argument.
        viewModel.startDateLive.observe(viewLifecycleOwner, TextViewObserver<String>(0, this))
        viewModel.endDateLive.observe(viewLifecycleOwner, TextViewObserver<String>(1, this))
        viewModel.amountLive.observe(viewLifecycleOwner, AmountObserver(this))

        viewModel.countLive.observe(viewLifecycleOwner, CountObserver(this))

        viewModel.recordsLive.observe(viewLifecycleOwner, EventObserver(TransferRecordsLoadLambda(this)))

        viewModel.subjectsLive.observe(viewLifecycleOwner, ListAdapterObserver(this))
        viewModel.recordLive.observe(viewLifecycleOwner, EventObserver(TransferRecordsResultLambda(this)))

        viewModel.pairLive.observe(viewLifecycleOwner, TransferRecordsViewObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_card_recharge_record, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Load-more is turned off even though the listener below covers both refresh and
        // load-more, so only pull-to-refresh reaches it.
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshLoadMoreListener(RechargeRefreshListener(this))

        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableAutoLoadMore(false)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableOverScrollBounce(false)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableOverScrollDrag(false)
        view.findViewById<RecyclerView>(R.id.rl_view)?.layoutManager =
            LinearLayoutManager(requireContext())
        // The adapter is created and attached in one step, so the field holds the same instance
        // the RecyclerView shows.
        view.findViewById<RecyclerView>(R.id.rl_view)?.let {
            adapter =
                CardTransferRecordAdapter().apply { it.adapter = this }
        }

        val startTimeView = view.findViewById<AppCompatTextView>(R.id.rv_recharge_record_start_time)
        // Events from the start-time view are throttled to the first one in each one-second window
        // before StartDatePickerConsumer handles them. For example, two events 300 ms apart
        // produce a single call.
        addDisposable(
            CommonUtils.newTextTimeoutWrapper(startTimeView, "rv_recharge_record_start_time", startTimeView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    StartDatePickerConsumer<Unit>(this),
                    Functions.ERROR_CONSUMER,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        // A date chosen in dateSelectDialog goes to StartDateChangedLambda, but only while this
        // view's lifecycle is active.
        dateSelectDialog.selectedDate.observe(viewLifecycleOwner, EventObserver(StartDateChangedLambda(this)))

        // Without a CardNo argument the method returns here, so no card number is set on the view
        // model.
        val cardNo = arguments?.getString("CardNo") ?: return
        viewModel.setCardNo(cardNo)
    }

    /**
     * startDate is the current startDateLive value and may be null if it was never set.
     */
    // The names the tab's helpers use for the view model, the date dialog and a card query.
    val transferRecordViewModel: CardTransferRecordViewModel get() = viewModel

    @JvmName("viewModelOf")
    fun getViewModel(): CardTransferRecordViewModel = viewModel

    val startDateDialog get() = dateSelectDialog

    fun selectCard(cardNo: String) = queryTransferRecords(cardNo)

    fun queryTransferRecords(cardNo: String) {
        // The start date is read at call time, so each query uses the most recent start date.
        val startDate = viewModel.startDateLive.value
        val repository = viewModel.remoteRepository
        val context = viewModel.context
        val transferRecordList: Observable<DataObjectModel<CardTransferRecords>> =
            ApiStrategy.getInstance().provideApiService(context)
                .getTransferRecordList(cardNo, startDate)
        // viewModel.context must be a FragmentActivity because RetryOnAuthError is given the
        // activity; any other context makes this cast throw ClassCastException.
        val activity = context as FragmentActivity
        // The request goes through a PipelineTransformer built from ResponseMapper, ErrorMapper,
        // RetryOnAuthError and GlobalErrorLogger. Results go to RechargeRecordConsumer and errors
        // to RechargeRecordErrorConsumer, and both of them are given the view model.
        val disposable: Disposable = CommonUtils.applyRequestTransformer(
            transferRecordList,
            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
            "ApiStrategy.getInstance(\u2026      )\n                )",
            repository,
            context
        )
            .subscribe(
                RechargeRecordConsumer<Any>(viewModel),
                RechargeRecordErrorConsumer<Any>(viewModel),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        // The subscription is owned by the view model's disposables, not by the fragment's.
        viewModel.addDisposable(disposable)
        // Any earlier no-more-data state on the layout is reset for the new query.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)

    }
    /**
     * Ends only the animation that is running: finishRefresh if it is refreshing and
     * finishLoadMore if it is loading, each with result as its success flag. If neither is
     * running, or the view is gone, nothing happens.
     */
    fun updateRefreshState(result: Boolean) {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            if (isRefreshing()) this.finishRefresh(result)
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            if (isLoading()) this.finishLoadMore(result)
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /** Ends the refresh/load-more animation with the given result. */
        fun setRefreshing(fragment: CardTransferRecordFragment, result: Boolean) = fragment.updateRefreshState(result)

        /** Queries the card's transfer records again from the chosen start date. */
        fun applyEndDate(fragment: CardTransferRecordFragment, cardNo: String) = fragment.queryTransferRecords(cardNo)
    }
}
