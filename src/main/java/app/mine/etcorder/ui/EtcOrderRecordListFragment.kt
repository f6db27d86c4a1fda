/*
 * Shows the order record list: onViewCreated sets up a pull-to-refresh list, then hands each
 * LiveData stream and UI event to a small listener or observer class that holds this fragment.
 * Status label, UI state and order list updates flow into the view; a dialog pick changes the
 * status, a status event reloads the list, and an order click opens its detail. Every observer is
 * tied to viewLifecycleOwner, so it stops when the view is destroyed.
 */
package app.mine.etcorder.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.bind.viewmodel.OrderListViewModel
import app.base.ui.HintFragment
import app.etc.order.adapter.OrderRecordAdapter
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.mine.operation.databinding.FragmentEtcorderRecordListBinding
import com.app.features.mine.operation.etcorder.ActivedRecordLifecycleObserver
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class EtcOrderRecordListFragment : HintFragment(R.layout.fragment_etcorder_record_list) {

    val viewBinding: FragmentEtcorderRecordListBinding by FragmentViewBindingDelegate(FragmentEtcorderRecordListBinding::bind)

    val viewModel by viewModels<OrderListViewModel>()

    var adapter: OrderRecordAdapter? = null

    val selectDialog by lazy { CommonSelectDialog() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-to-refresh is used: load-more stays off, and the content stays touchable while
        // a refresh runs.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(RefreshListener(this))
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        viewBinding.refreshLayout.setDisableContentWhenRefresh(false)
        viewBinding.refreshLayout.setDisableContentWhenLoading(false)

        viewBinding.rlView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter must be stored here, before the click-event observer below, or adapter?.
        // would skip that registration.
        viewBinding.rlView.adapter = OrderRecordAdapter().also { adapter = it }

        viewLifecycleOwner.lifecycle.addObserver(ActivedRecordLifecycleObserver(this))

        viewBinding.orderTypeButton.setOnClickListener(
            OrderTypeClickListener(this)
        )

        viewModel.statusLabel.observe(viewLifecycleOwner, OrderTypeObserver(this))
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        viewModel.orderList.observe(viewLifecycleOwner, ListObserver(this))
        // Reading selectDialog here is what first creates it through lazy.
        selectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver(ChangeOrderTypeFunction(viewModel)))
        viewModel.statusEvent.observe(viewLifecycleOwner, EventObserver(ReloadLambda(this)))
        adapter?.orderClickEventLive?.observe(viewLifecycleOwner, EventObserver(DetailNavigationLambda(this)))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    companion object {
        fun newInstance() = EtcOrderRecordListFragment()
        /**
         * Ends a refresh only while one is running, marking it succeeded or failed from isSuccess;
         * otherwise nothing happens.
         */
        fun updateRefreshLayout(fragment: EtcOrderRecordListFragment, isSuccess: Boolean) {
            if (fragment.viewBinding.refreshLayout.isRefreshing) {
                fragment.viewBinding.refreshLayout.finishRefresh(isSuccess)
            }
        }
    }
}
