/*
 * Shows a pull-to-refresh list of refund records for a chosen card within a start and end date. On
 * start it requests the card list from the remote repository and feeds the result and any error
 * into the view model. onViewCreated connects the refresh layout, the recycler view, throttled
 * click streams, dialog selections and view model LiveData to listener objects that each hold this
 * fragment. queryRefundRecords empties the list and reloads it with the dates stored in the view
 * model, and finishRefreshAndLoad ends whichever refresh or load-more animation is running.
 */
package com.app.features.refund.query

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attrs.RemoteRepository
import app.base.ui.HintFragment
import app.features.refund.query.listener.CardBindSelectedLambda
import app.features.refund.query.listener.CardQueryResultLambda
import app.features.refund.query.listener.RechargeCountObserver
import app.features.refund.query.listener.RechargeMoneyObserver
import app.features.refund.query.listener.RefundAdapterObserver
import app.features.refund.query.listener.RefundEmptyObserver
import app.features.refund.query.listener.RefundListResultLambda
import app.features.refund.query.listener.RefundRefreshListener
import app.refund.query.adapter.RefundRecordAdapter
import app.ble.viewmodel.DataListConsumer
import app.ble.viewmodel.ErrorConsumer
import app.ble.viewmodel.RefundViewModel
import app.ble.viewmodel.ViewModelFactory
import com.app.features.base.dialog.CardBindSelectDialog
import com.app.features.base.dialog.DateSelectDialog
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.TimeUnit
import unnamed.CardNumberObserver
import unnamed.RefundDateValidator
import unnamed.RefundQueryAction

class RefundQueryFragment : HintFragment() {

    /**
     * The view model is scoped to this fragment's own viewModelStore, so it lives as long as the
     * fragment and not the activity; the factory calls activity!!, so the first access must happen
     * while the fragment is attached.
     */
    val viewModel by createViewModelLazy(
        RefundViewModel::class,
        { viewModelStore },
        { ViewModelFactory(activity!!) }
    )
    /**
     * Each dialog is built on the first read of value; onViewCreated reads all three, and the same
     * instances are reused when the view is recreated because the fragment holds them.
     */
    val cardBindDialog = lazy {
        CardBindSelectDialog()
    }
    val startDateDialog = lazy {
        DateSelectDialog()
    }
    val endDateDialog = lazy {
        DateSelectDialog()
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: RefundRecordAdapter

    companion object {

        @JvmStatic
        fun RefundQueryFragment.queryRefundRecords(
            cardNo: String?
        ) {
            // Both dates are read once, at call time, and are passed on unchanged even when null.
            val startTime = viewModel.startDate.value
            val endTime = viewModel.endDate.value
            // The list is emptied before the load, so records from the previous query are not
            // shown next to the new ones.
            viewModel.mutableRefundList.value =
                mutableListOf()
            viewModel.loadRefundRecords(
                context!!,
                cardNo,
                startTime,
                endTime
            )
            // Clears the no-more-data state so the footer can load again.
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setNoMoreData(false)
        }

        const val INITIAL_PAGE = 0

        @JvmStatic
        fun RefundQueryFragment.finishRefreshAndLoad(success: Boolean) {
            // Safe calls make this a no-op once the view is gone; the refresh and load-more states
            // are checked separately, so each active one is finished with the same success flag.
            if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    ?.isRefreshing == true
            ) {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    ?.finishRefresh(success)

            }
            if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    ?.isLoading == true
            ) {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    ?.finishLoadMore(success)

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_refund_query, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Setting the title on every resume restores it when the user returns from another screen.
        viewModelActivity.setTitle(
            getString(com.app.features.webview.R.string.index_refund_query)
        )
    }

    override fun onStart() {
        super.onStart()
        val refundViewModel = viewModel
        val context = requireContext()
        // This runs on every onStart, so the card list is fetched again each time the fragment
        // becomes visible; the subscription is kept by the view model, not by the fragment.
        refundViewModel.addDisposable(
            RemoteRepository.getInstance().getCardList(context)
                .subscribe(
                    DataListConsumer(refundViewModel),
                    ErrorConsumer(refundViewModel)
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With load-more disabled, only pull-to-refresh can start RefundRefreshListener.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setOnRefreshListener(RefundRefreshListener(this))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setEnableOverScrollBounce(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.setEnableOverScrollDrag(false)

        requireView().findViewById<RecyclerView>(R.id.rl_view).layoutManager =
            LinearLayoutManager(context)
        adapter = RefundRecordAdapter()
        requireView().findViewById<RecyclerView>(R.id.rl_view).adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not register it a second time.
        cardBindDialog.value.selectedCard.observe(
            viewLifecycleOwner,
            EventObserver(
                CardBindSelectedLambda(this)
            )
        )

        // throttleFirst passes the first click and drops any other click within one second; two
        // taps 300 ms apart trigger the action once.
        addDisposable(
            requireView().findViewById<View>(R.id.vv_card_no_bg)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    RefundQueryAction<Unit>(0,this)
                )
        )

        addDisposable(
            requireView().findViewById<View>(R.id.vv_bind_card_btn_bg)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    RefundQueryAction<Unit>(1,this)
                )
        )

        // The two date fields share the same action class and differ only in the integer passed
        // first.
        addDisposable(
            requireView().findViewById<AppCompatTextView>(R.id.rv_recharge_record_start_time)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    RefundQueryAction(2,this)
                )
        )

        addDisposable(
            requireView().findViewById<AppCompatTextView>(R.id.rv_recharge_record_end_time)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                    RefundQueryAction(3,this)
                )
        )

        // The start and end date selections go to the same validator class, told apart by its
        // first argument.
        startDateDialog.value.selectedDate.observe(
            viewLifecycleOwner,
            EventObserver(
                RefundDateValidator(0,this)
            )
        )

        endDateDialog.value.selectedDate.observe(
            viewLifecycleOwner,
            EventObserver(
                RefundDateValidator(1,this)
            )
        )

        viewModel.cardBinds.observe(
            viewLifecycleOwner,
            EventObserver(
                CardQueryResultLambda(this)
            )
        )

        // The message, start date and end date streams all share CardNumberObserver and differ
        // only in its index.
        viewModel.message.observe(
            viewLifecycleOwner,
            CardNumberObserver<String>(0,this)
        )
        viewModel.startDate.observe(
            viewLifecycleOwner,
            CardNumberObserver<String>(1,this)
        )
        viewModel.endDate.observe(
            viewLifecycleOwner,
            CardNumberObserver<String>(2,this)
        )
        viewModel.progress.observe(
            viewLifecycleOwner,
            RechargeMoneyObserver(this)
        )
        viewModel.selectedTab.observe(
            viewLifecycleOwner,
            RechargeCountObserver(this)
        )
        viewModel.refundProgress.observe(
            viewLifecycleOwner,
            EventObserver(
                RefundListResultLambda(this)
            )
        )
        // Each new refund list is handed to RefundAdapterObserver, which receives this fragment
        // and so can reach the adapter set up above.
        viewModel.refundList.observe(
            viewLifecycleOwner,
            RefundAdapterObserver(this)
        )
        viewModel.loading.observe(
            viewLifecycleOwner,
            RefundEmptyObserver(this)
        )
    }
}
