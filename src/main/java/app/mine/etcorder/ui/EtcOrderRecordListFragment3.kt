/*
 * Fragment that lists ETC order records in a pull-to-refresh RecyclerView, with a button and a
 * select dialog for choosing the order type. onViewCreated sets everything up. Refresh events go
 * to OrderRefreshListener, and view-model LiveData goes to observer classes. Those observers
 * receive this fragment and read its public viewBinding, viewModel, selectDialog and adapter.
 * Dialog selections reach viewModel.selectStatus, and the view model's status events reach
 * ReloadOnChangeLambda.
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
import com.app.features.mine.operation.etcorder.NoActiveRecordLifecycleObserver
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class EtcOrderRecordListFragment3 : HintFragment(R.layout.fragment_etcorder_record_list) {
    companion object {
        fun newInstance() = EtcOrderRecordListFragment3()
        /**
         * Calls finishRefresh only while a refresh is running, so a call made after the refresh
         * ended, or when none started, leaves the layout untouched.
         */
        fun endRefresh(fragment: EtcOrderRecordListFragment3, success: Boolean) {
            if (fragment.viewBinding.refreshLayout.isRefreshing) {
                fragment.viewBinding.refreshLayout.finishRefresh(success)
            }
        }

    }

    val viewBinding: FragmentEtcorderRecordListBinding by FragmentViewBindingDelegate(FragmentEtcorderRecordListBinding::bind)
    val viewModel: OrderListViewModel by viewModels()
    /**
     * Lazy, so the dialog is built on first use; onViewCreated touches it when observing
     * itemSelectedEvent.
     */
    val selectDialog: CommonSelectDialog by lazy { CommonSelectDialog() }
    /**
     * Null until onViewCreated assigns it, hence the safe call when subscribing to its click
     * events.
     */
    var adapter: OrderRecordAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-to-refresh is used, with load-more and auto load-more both off, and the
        // content stays usable while refreshing or loading.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(OrderRefreshListener(this))
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        viewBinding.refreshLayout.setDisableContentWhenRefresh(false)
        viewBinding.refreshLayout.setDisableContentWhenLoading(false)

        viewBinding.rlView.layoutManager = LinearLayoutManager(requireContext())
        adapter = OrderRecordAdapter(false)
        viewBinding.rlView.adapter = adapter
        viewLifecycleOwner.lifecycle.addObserver(NoActiveRecordLifecycleObserver(this))
        viewBinding.orderTypeButton.setOnClickListener(SelectOrderTypeClickListener(this))
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // rather than the fragment.
        viewModel.statusLabel.observe(viewLifecycleOwner, OrderTypeTextObserver2(this))
        viewModel.state.observe(viewLifecycleOwner, OrderStateObserver(this))
        viewModel.orderList.observe(viewLifecycleOwner, OrderListObserver(this))
        //订单状态切换事件观察者
        selectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver(viewModel::selectStatus))
        viewModel.statusEvent.observe(viewLifecycleOwner, EventObserver(ReloadOnChangeLambda(this)))
        adapter?.orderClickEventLive?.observe(viewLifecycleOwner, EventObserver(NavigateToDetailLambda3(this)))
    }
}
