/*
 * Shows an after-sale order record list in a pull-to-refresh layout, backed by an
 * OrderListViewModel that lives in the back stack entry of the afterSaleOrderRecordFragment
 * destination, not in this fragment. onViewCreated sets up the refresh layout and the
 * RecyclerView, hides the order type row, and then attaches helper listener and observer objects.
 * These helpers receive this fragment or the view model, and view model data, dialog selections
 * and adapter click events reach the screen through them. The helpers use the public viewBinding
 * and adapter properties, and finishRefreshing lets them end a running refresh.
 */
package app.aftersale.recordapply

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.bind.viewmodel.OrderListViewModel
import app.base.ui.HintFragment
import app.etc.order.adapter.OrderRecordAdapter
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.mine.operation.databinding.FragmentAftersaleOrderrecordApplyBinding
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.Utils
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class AfterSaleApplyFragment : HintFragment(R.layout.fragment_aftersale_orderrecord_apply) {
    private val viewBindingDelegate =
        FragmentViewBindingDelegate(FragmentAftersaleOrderrecordApplyBinding::bind)
    /**
     * Resolved lazily because findNavController needs an attached fragment; getBackStackEntry
     * throws if the afterSaleOrderRecordFragment destination is not on the back stack, so the view
     * model can only be created while it is.
     */
    private val backStackEntry by lazy {
        this.findNavController()
            .getBackStackEntry(R.id.afterSaleOrderRecordFragment)
    }

    // View model shared through the after-sale order record destination's back stack entry
    val viewModel: OrderListViewModel by createViewModelLazy(
        OrderListViewModel::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelProviderFactory }
    )

    val viewBinding: FragmentAftersaleOrderrecordApplyBinding by viewBindingDelegate

    /**
     * Null until onViewCreated assigns it; the click subscriptions and helpers reach the adapter
     * through this property with null-safe calls.
     */
    var adapter: OrderRecordAdapter? = null

    /**
     * One dialog per fragment instance, so the itemSelectedEvent observed in onViewCreated always
     * belongs to the same dialog.
     */
    val orderTypeDialog by lazy {
        CommonSelectDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-to-refresh stays active; load-more, auto load-more and overscroll are switched
        // off, so the layout never asks the listener to load more.
        viewBinding.refreshLayout.apply {
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(RefreshLoadListener(this@AfterSaleApplyFragment))
            setEnableAutoLoadMore(false)
            this.setEnableOverScrollBounce(false)
            this.setEnableOverScrollDrag(false)
        }
        viewBinding.rlView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Stored in the fragment property as well as set on the RecyclerView, so the
            // click-event subscriptions below can reach it.
            adapter = OrderRecordAdapter(showApplyTime = true).also {
                this@AfterSaleApplyFragment.adapter = it
            }
        }
        // The order type row is hidden here, so the click listener attached to orderType later has
        // no visible view to tap.
        viewBinding.orderTypeTitle.visibility = View.GONE
        viewBinding.orderType.visibility = View.GONE
        viewBinding.orderTypeIcon.visibility = View.GONE
        // With the row gone, the refresh layout gets a top margin from the dp_5 dimension; the as?
        // cast yields null and skips this when the layout params carry no margins.
        val params = viewBinding.refreshLayout.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = Utils.getApp().resources.getDimensionPixelSize(
                com.app.features.webview.R.dimen.dp_5
            )
        }
        // Reassigning the params makes the layout apply the changed margin.
        if (params != null) {
            viewBinding.refreshLayout.layoutParams = params
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not duplicated on the next onViewCreated.
        viewLifecycleOwner.lifecycle.addObserver(
            ApplyFragmentLifecycleObserver(this@AfterSaleApplyFragment)
        )
        viewBinding.orderType.setOnClickListener(OrderTypeClickListener(this@AfterSaleApplyFragment))
        viewModel.statusLabel.observe(viewLifecycleOwner, OrderTypeObserver(this@AfterSaleApplyFragment))
        viewModel.state.observe(viewLifecycleOwner, ViewStateObserver(this))
        viewModel.orderList.observe(viewLifecycleOwner, OrderListObserver(this))
        orderTypeDialog
            .itemSelectedEvent
            .observe(
                viewLifecycleOwner,
                EventObserver(
                    OrderTypeChangeFunction2(viewModel)
                )
            )
        viewModel.statusEvent.observe(
            viewLifecycleOwner, EventObserver(
                RefreshOnChangeLambda(this)
            )
        )
        // These two subscriptions run only if adapter is non-null; it is assigned above, so they
        // are attached on every view creation.
        adapter?.orderClickEventLive?.observe(
            viewLifecycleOwner, EventObserver(
                NavigateToEtcDetailLambda(this)
            )
        )
        adapter?.rightBtn1ClickEventLive?.observe(
            viewLifecycleOwner,
            EventObserver(
                ControllerClickListener(this)
            )
        )
    }

    companion object {
        /**
         * Ends the refresh animation with the given success flag, but only while a refresh is
         * running, so callers can call it on every result.
         */
        fun finishRefreshing(fragment: AfterSaleApplyFragment, success: Boolean) {
            if (fragment.viewBinding.refreshLayout.isRefreshing()) {
                fragment.viewBinding.refreshLayout.finishRefresh(success)
            }
        }
    }
}
