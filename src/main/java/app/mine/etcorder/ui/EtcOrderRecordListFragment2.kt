/*
 * Shows order records in a pull-to-refresh list that the user can filter by order type. View model
 * LiveData (status label, UI state, order list, status events) is observed here and handled by
 * small listener and observer classes that hold this fragment. Picking a type in the select dialog
 * goes to the view model's selectStatus. A status event then starts an automatic refresh. A click
 * on a record opens the detail screen. Every observer uses viewLifecycleOwner, so it is dropped
 * when the view is destroyed.
 */
package app.mine.etcorder.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.HintFragment
import app.etc.order.adapter.OrderRecordAdapter
import app.account.bind.viewmodel.OrderListViewModel
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.mine.operation.databinding.FragmentEtcorderRecordListBinding
import com.app.features.mine.operation.etcorder.NoSubmitRecordLifecycleObserver
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class EtcOrderRecordListFragment2 : HintFragment(R.layout.fragment_etcorder_record_list) {
    companion object {
        fun newInstance() = EtcOrderRecordListFragment2()
        /**
         * Ends a pending refresh only if one is running, passing refresh as the success flag; if
         * the layout is idle, nothing happens.
         */
        fun updateRefreshState(fragment: EtcOrderRecordListFragment2, refresh: Boolean) {
            val refreshLayout = fragment.viewBinding.refreshLayout
            if (refreshLayout.isRefreshing) {
                fragment.viewBinding.refreshLayout.finishRefresh(refresh)
            }
        }
    }

    /**
     * Builds the binding from the fragment's view through FragmentEtcorderRecordListBinding.bind.
     */
    private val viewBindingDelegate = FragmentViewBindingDelegate(ViewBindingFactory.instance)
    val viewBinding: FragmentEtcorderRecordListBinding by viewBindingDelegate
    val viewModel by viewModels<OrderListViewModel>()
    /**
     * One dialog is created on first access and reused on every later open, so its
     * itemSelectedEvent subscription stays valid.
     */
    val commonSelectDialogLazy = lazy(CommonSelectDialogFactory.instance)

    /**
     * Stays null until onViewCreated assigns it, so any use before that is skipped by the
     * null-safe calls.
     */
    var adapter: OrderRecordAdapter? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-to-refresh is active; load more and auto load more are turned off, and content
        // stays touchable during refresh and loading.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(LoadMoreRefreshListener(this))
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        viewBinding.refreshLayout.setDisableContentWhenRefresh(false)
        viewBinding.refreshLayout.setDisableContentWhenLoading(false)


        viewBinding.rlView.layoutManager = LinearLayoutManager(requireContext())
        adapter = OrderRecordAdapter()
        viewBinding.rlView.adapter = adapter

        viewLifecycleOwner.lifecycle.addObserver(NoSubmitRecordLifecycleObserver(this) )

        viewBinding.orderType.setOnClickListener(OrderTypeButtonListener(this) )
        viewModel.statusLabel.observe(viewLifecycleOwner, OrderTypeObserver2(this) )

        viewModel.state.observe(viewLifecycleOwner, RecordStateObserver2(this) )
        viewModel.orderList.observe(viewLifecycleOwner, RecordListObserver(this) )

        // Reading value here creates the dialog as soon as the view exists, before any click on
        // the order type button.
        commonSelectDialogLazy.value.itemSelectedEvent.observe(
            viewLifecycleOwner,
            EventObserver(OrderTypeChangeFunction(viewModel))
        )

        viewModel.statusEvent.observe(viewLifecycleOwner, EventObserver(RefreshListLambda(this) ) )

        // The adapter emits a pair of provider name and order number, which NavigateToDetailLambda
        // turns into navigation arguments.
        adapter?.orderClickEventLive?.observe(viewLifecycleOwner, EventObserver(NavigateToDetailLambda(this) ) )
    }


    private object CommonSelectDialogFactory {
        val instance: () -> CommonSelectDialog = { CommonSelectDialog() }
    }

    private object ViewBindingFactory {
        val instance: (View) -> FragmentEtcorderRecordListBinding = { view -> FragmentEtcorderRecordListBinding.bind(view) }
    }
}
