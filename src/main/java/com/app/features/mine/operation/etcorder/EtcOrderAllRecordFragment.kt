/*
 * Shows the full order record list in a pull-to-refresh RecyclerView under a white toolbar, with
 * an order-type picker. All setup happens in onViewCreated: it styles the toolbar and status bar,
 * wires the refresh layout and adapter, then binds the view model's LiveData (statusLabel, state,
 * statusEvent, orderList), the dialog's item event and the adapter's click event to helper
 * classes. Data loads on each view start. The view model's initialLoad flag decides whether that
 * load goes through autoRefresh or a direct loadOrderList call. The companion helper ends a
 * running refresh animation.
 */
package com.app.features.mine.operation.etcorder

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.mine.etcorder.ui.AllRecordListObserver
import app.mine.etcorder.ui.AllRecordStateObserver
import app.mine.etcorder.ui.BackPressClickListener
import app.mine.etcorder.ui.HeightObserver
import app.mine.etcorder.ui.LoadingDismissCoroutine
import app.mine.etcorder.ui.NavigateToDetailLambda2
import app.mine.etcorder.ui.OrderTypeChangeReference
import app.mine.etcorder.ui.OrderTypeClickListener2
import app.mine.etcorder.ui.OrderTypeTextObserver
import app.mine.etcorder.ui.RefreshListener2
import app.mine.etcorder.ui.ReloadLambda2
import app.etc.order.adapter.OrderRecordAdapter
import app.account.bind.viewmodel.OrderListViewModel
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.mine.operation.databinding.FragmentEtcorderAllrecordBinding
import com.app.features.webview.R
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import kotlinx.coroutines.launch

class EtcOrderAllRecordFragment :
    HintFragment(com.privevia.nmairrecharge.R.layout.fragment_etcorder_allrecord) {

    /**
     * This is recreated in every onViewCreated. The click-event observer at the end of that method
     * reads it with safe calls, so it must be assigned first.
     */
    var orderAdapter: OrderRecordAdapter? = null

    /**
     * The delegate builds this from the fragment's view. The lifecycle observers, the helper
     * classes that receive this fragment and the companion helper all read it.
     */
    val viewBinding: FragmentEtcorderAllrecordBinding by FragmentViewBindingDelegate(
        FragmentEtcorderAllrecordBinding::bind
    )

    val viewModel by viewModels<OrderListViewModel>()

    /**
     * This is a Lazy value rather than a by delegate. Reading .value in onViewCreated creates the
     * dialog, and the same instance then serves later views of this fragment.
     */
    val selectDialog2 = lazy { CommonSelectDialog() }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView only works once super.onViewCreated has run. The spacer is handed to
        // HeightObserver for as long as the view lives.
        val statusBarView: View =
            requireView().findViewById(R.id.vv_status_bar)
        StatusBarHelper.topInset
            .observe(viewLifecycleOwner, HeightObserver(statusBarView))
        val mToolbar = requireView().findViewById<Toolbar>(
            R.id.common_toolbar
        )
        val mTitle =
            requireView().findViewById<AppCompatTextView>(
                R.id.tv_title
            )
        // The toolbar and title are reached with safe calls, so their styling is skipped if either
        // lookup yields null.
        mToolbar?.setNavigationIcon(R.mipmap.ic_back_black)
        mToolbar?.setNavigationOnClickListener(BackPressClickListener(this))
        StatusBarHelper.setLightStatusBars(requireActivity(), true)
        mTitle?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_000000
            )
        )
        mToolbar?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_ffffff
            )
        )
        statusBarView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_ffffff
            )
        )
        mTitle?.text = getString(R.string.all_order)

        // Load-more and auto load-more are both off, so only pull-to-refresh or autoRefresh starts
        // the listener. The list content stays touchable while a refresh or load is running.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(
            RefreshListener2(
                this
            )
        )
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        viewBinding.refreshLayout.setDisableContentWhenRefresh(false)
        viewBinding.refreshLayout.setDisableContentWhenLoading(false)
        viewBinding.rlView.layoutManager = LinearLayoutManager(requireContext())
        // Each new view gets a fresh adapter, constructed with false.
        orderAdapter = OrderRecordAdapter(false)
        viewBinding.rlView.adapter = orderAdapter
        // Runs on every view start. While initialLoad is true it is cleared and autoRefresh shows
        // the animation. After that the list reloads directly with status -1.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                if (viewModel.initialLoad) {
                    viewModel.initialLoad = false
                    viewBinding.refreshLayout.autoRefresh()
                } else {
                    viewModel.loadOrderList(requireContext(), status = -1)
                }
            }
        })
        with(viewBinding) {
            orderType.setOnClickListener(
                OrderTypeClickListener2(this@EtcOrderAllRecordFragment)
            )
        }
        // Registered after the loading observer, so it is called after that observer on each
        // start. It launches in the fragment's lifecycleScope, not the view's.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                lifecycleScope.launch {
                    LoadingDismissCoroutine(this@EtcOrderAllRecordFragment)()
                }
            }
        })
        viewModel.statusLabel
            .observe(viewLifecycleOwner, OrderTypeTextObserver(this))
        viewModel.state.observe(viewLifecycleOwner, AllRecordStateObserver(this))
        // The selected-item event goes through EventObserver to OrderTypeChangeReference, which
        // receives the view model.
        selectDialog2.value.itemSelectedEvent
            .observe(
                viewLifecycleOwner,
                EventObserver(OrderTypeChangeReference(viewModel))
            )
        viewModel.statusEvent
            .observe(viewLifecycleOwner, EventObserver(ReloadLambda2(this)))
        viewModel.orderList
            .observe(viewLifecycleOwner, AllRecordListObserver(this))
        orderAdapter?.orderClickEventLive
            ?.observe(
                viewLifecycleOwner,
                EventObserver(NavigateToDetailLambda2(this))
            )
    }

    companion object {

        /**
         * Does nothing unless refreshLayout.isRefreshing() returns true.
         */
        @JvmStatic
        fun updateRefreshState(fragment: EtcOrderAllRecordFragment, isRefresh: Boolean) {
            // The guard skips finishRefresh when no refresh is running, such as after a reload
            // started by loadOrderList instead of autoRefresh. isRefresh is passed through as
            // finishRefresh's argument.
            if (fragment.viewBinding.refreshLayout.isRefreshing()) {
                fragment.viewBinding.refreshLayout.finishRefresh(isRefresh)
            }
        }
    }
}
