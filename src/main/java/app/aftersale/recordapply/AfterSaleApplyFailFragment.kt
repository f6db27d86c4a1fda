/*
 * Shows a pull-to-refresh list of after-sale order records backed by an AfterSaleListViewModel.
 * onViewCreated sets up the refresh layout and the RecyclerView. It then wires small listener and
 * observer objects, each holding this fragment or its view model, to the view model's status text,
 * state, list and toast, to the dialog's selections and to the adapter's clicks. All subscriptions
 * use viewLifecycleOwner, so they end when the view is destroyed.
 */
package app.aftersale.recordapply

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.bind.viewmodel.AfterSaleListViewModel
import app.base.ui.HintFragment
import app.mine.orderrecord.adapter.OrderRecordAdapter
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.mine.operation.databinding.FragmentAftersaleOrderrecordApplyBinding
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class AfterSaleApplyFailFragment : HintFragment(R.layout.fragment_aftersale_orderrecord_apply) {
    val viewBinding by FragmentViewBindingDelegate(FragmentAftersaleOrderrecordApplyBinding::bind)
    val viewModel: AfterSaleListViewModel by viewModels()
    /**
     * Created on first access, which happens at the itemSelectedEvent subscription in
     * onViewCreated.
     */
    val aSelectDialog by lazy { CommonSelectDialog() }
    /**
     * Null until onViewCreated stores the adapter it installs, so ?. calls on it do nothing before
     * then.
     */
    var adapter: OrderRecordAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-more, auto load-more and over-scroll are switched off, which leaves pull-to-refresh
        // as the only gesture.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(FragmentRefreshListener(this))
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        viewBinding.refreshLayout.setEnableOverScrollBounce(false)
        viewBinding.refreshLayout.setEnableOverScrollDrag(false)
        viewBinding.rlView.layoutManager = LinearLayoutManager(requireContext())
        // This must run before the clickEvents subscription below, because that subscription is
        // skipped through ?. while adapter is still null.
        viewBinding.rlView.adapter = OrderRecordAdapter().also { adapter = it }
        viewLifecycleOwner.lifecycle.addObserver(ApplyFailInitViewObserver(this))

        viewBinding.actionButton.setOnClickListener(FragmentOrderTypeClickListener(this))
        viewModel.statusText.observe(viewLifecycleOwner, FragmentOrderTypeTextObserver(this))
        viewModel.state.observe(viewLifecycleOwner, FragmentStateObserver(this))
        viewModel.orderListData.observe(viewLifecycleOwner, FragmentListObserver(this))
        aSelectDialog.itemSelectedEvent.observe(
            viewLifecycleOwner, EventObserver(
                ChangeOrderTypeRef(
                    viewModel
                )
            )
        )
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(AutoRefreshAction(this)))
        adapter?.clickEvents?.observe(viewLifecycleOwner, EventObserver(NavigateToDetailAction(this)))

    }

    companion object {
        fun updateRefreshState(
            fragment: AfterSaleApplyFailFragment,
            refresh: Boolean
        ) {
            // finishRefresh runs only while a refresh is in progress, so a call while idle changes
            // nothing; refresh is passed as its argument.
            if (fragment.viewBinding.refreshLayout.isRefreshing()) {
                fragment.viewBinding.refreshLayout.finishRefresh(refresh)
            }
        }
    }
}
