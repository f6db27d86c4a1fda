/*
 * Shows the after-sale apply record list with pull-to-refresh and an order-type filter.
 * onViewCreated sets up the refresh layout, the list and the observers. The view model's status
 * text, state and list data go to helper observers that each hold this fragment, and a type picked
 * in commonSelectDialog goes back to viewModel.changeOrderType. Tapping a row opens the record
 * detail screen with the item at that row.
 */
package app.aftersale.recordapply

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.bind.viewmodel.AfterSaleListViewModel
import app.base.ui.HintFragment
import app.mine.orderrecord.adapter.OrderRecordAdapter
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderRecordDetailFragment
import com.app.features.mine.operation.databinding.FragmentAftersaleOrderrecordApplyBinding
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class AfterSaleOrderRecordApplyFragment : HintFragment(R.layout.fragment_aftersale_orderrecord_apply) {
    val viewBinding by FragmentViewBindingDelegate(FragmentAftersaleOrderrecordApplyBinding::bind)
    val viewModel by viewModels<AfterSaleListViewModel>()
    val commonSelectDialog by lazy { CommonSelectDialog() }
    /**
     * Set in onViewCreated and null before that, so callers use safe calls.
     */
    var adapter: OrderRecordAdapter? = null

    /**
     * Ends a running pull-to-refresh with the given outcome; a call while no refresh is running
     * does nothing.
     */
    fun finishLoading(success: Boolean) {
        if (viewBinding.refreshLayout.isRefreshing()) {
            viewBinding.refreshLayout.finishRefresh(success)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.refreshLayout.apply {
            // Only pull-to-refresh is used: load-more, auto load-more and overscroll effects are
            // all turned off.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(AfterSaleRefreshListener(this@AfterSaleOrderRecordApplyFragment))
            setEnableAutoLoadMore(false)
            this.setEnableOverScrollBounce(false)
            this.setEnableOverScrollDrag(false)
        }
        viewBinding.rlView.layoutManager = LinearLayoutManager(requireContext())
        adapter = OrderRecordAdapter().also {
            viewBinding.rlView.adapter = it
        }
        viewLifecycleOwner.lifecycle.addObserver(ApplySuccessObserver(this))

        viewBinding.orderType.setOnClickListener(OrderTypeClickListener2(this))
        viewModel.statusText.observe(viewLifecycleOwner, OrderTypeTextObserver(this))
        viewModel.state.observe(viewLifecycleOwner, AfterSaleStateObserver(this))
        viewModel.orderListData.observe(viewLifecycleOwner, AfterSaleListObserver(this))
        commonSelectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver(viewModel::changeOrderType))
        // Each toast event starts an automatic refresh of the list.
        viewModel.toast.observe(viewLifecycleOwner, EventObserver {
            viewBinding.refreshLayout.autoRefresh()
        })
        adapter?.clickEvents?.observe(viewLifecycleOwner, EventObserver {
            // The click event carries a row index. An index outside the current list, or a list
            // that is still null, gives a null item, and that null is still passed to the detail
            // screen's arguments.
            val item = runCatching { (viewModel.orderListData.value ?: emptyList())[it] }.getOrNull()
            findNavController().navigate(
                R.id.action_afterSaleOrderRecordFragment_to_afterSaleOrderRecordDetailFragment,
                AfterSaleOrderRecordDetailFragment.createArguments(item)
            )
        })
    }
}
