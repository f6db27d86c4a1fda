/*
 * Lists after-sale order records with pull-to-refresh and uses the same layout and view model type
 * as the fail screen. onViewCreated configures the refresh layout and the RecyclerView. It then
 * subscribes this fragment's own helper objects, built from the fragment or its view model, to the
 * view model's text, state, list and toast, to the dialog's selections and to the adapter's
 * clicks. Each subscription is bound to viewLifecycleOwner. updateRefreshState closes a refresh
 * that is still running on the given instance.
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

class AfterSaleApplyingFragment : HintFragment(R.layout.fragment_aftersale_orderrecord_apply) {
    val viewBinding by FragmentViewBindingDelegate(FragmentAftersaleOrderrecordApplyBinding::bind)
    val viewModel: AfterSaleListViewModel by viewModels()
    val aSelectDialog by lazy { CommonSelectDialog() }
    /**
     * Remains null until onViewCreated installs the adapter, and every use goes through ?.
     */
    var adapter: OrderRecordAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With load-more, auto load-more and over-scroll disabled, only the pull-down refresh can
        // start a load.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(RefreshListener(this))
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        viewBinding.refreshLayout.setEnableOverScrollBounce(false)
        viewBinding.refreshLayout.setEnableOverScrollDrag(false)
        viewBinding.rlView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rlView.adapter = OrderRecordAdapter().also { adapter = it }
        // This observer is added to the view's lifecycle, not the fragment's, so it follows view
        // recreation.
        viewLifecycleOwner.lifecycle.addObserver(ApplyingInitViewObserver(this))

        viewBinding.actionButton.setOnClickListener(OrderTypeClickListener3(this))
        viewModel.statusText.observe(viewLifecycleOwner, OrderTypeTextObserver2(this))
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this))
        viewModel.orderListData.observe(viewLifecycleOwner, ListObserver(this))
        aSelectDialog.itemSelectedEvent.observe(
            viewLifecycleOwner,
            EventObserver(ChangeOrderTypeFunction(viewModel))
        )
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(FragmentRefreshLambda(this)))
        adapter?.clickEvents?.observe(
            viewLifecycleOwner,
            EventObserver(OpenDetailLambda(this))
        )

    }

    companion object {
        fun updateRefreshState(
            fragment: AfterSaleApplyingFragment,
            refresh: Boolean
        ) {
            // Calling finishRefresh is guarded, so it has no effect unless the layout is currently
            // refreshing.
            if (fragment.viewBinding.refreshLayout.isRefreshing()) {
                fragment.viewBinding.refreshLayout.finishRefresh(refresh)
            }
        }
    }
}
