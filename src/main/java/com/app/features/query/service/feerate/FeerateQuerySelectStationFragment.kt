/*
 * Hosts the toll-station picker screen for the fee-rate query. Its state lives in a
 * TollStationViewModel shared across the navigation graph. The search box is bound both ways to
 * the view model's search text, and the view model's LiveData streams are observed back into the
 * view through helper observers. Each of those observers receives this fragment. The
 * "TollStatioType" argument only selects the search hint.
 */
package com.app.features.query.service.feerate

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import com.privevia.nmairrecharge.databinding.FragmentFeeratequerySelectstationBinding
import app.feerate.query.activityLoadingCoroutine
import app.feerate.query.SearchCancelObserver
import app.feerate.query.SearchStateObserver
import app.feerate.query.SearchTextFunction
import app.feerate.query.StationBackClickListener
import app.feerate.query.StationListObserver
import app.feerate.query.StationRefreshListener
import app.feerate.query.onClickLambda
import app.feerate.query.StationViewHeightObserver
import app.tollstation.adapter.TollstationAdapter
import app.blacklist.query.TollStationViewModel
import app.hintdialog.bindTwoWayText
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import kotlinx.coroutines.launch
import unnamed.ClearSearchClickListener

class FeerateQuerySelectStationFragment :
    HintFragment(R.layout.fragment_feeratequery_selectstation) {

    companion object

    /**
     * 停止刷新
     */
    fun stopRefresh(state: Boolean) {
        // The refresh is finished only while one is running, and the caller's state is passed
        // through unchanged.
        if (viewBinding.refreshLayout.isRefreshing()) {
            viewBinding.refreshLayout.finishRefresh(state)
        }
        arguments
    }

    val viewBinding by FragmentViewBindingDelegate(FragmentFeeratequerySelectstationBinding::bind)

    /**
     * This is set only when the RecyclerView is built in onViewCreated. It stays null before then,
     * which is why the click-event observer uses safe calls.
     */
    var stationAdapter: TollstationAdapter? = null

    /**
     * The view model is scoped to the feerateQueryFragment graph, so every destination in that
     * graph gets this same instance, and it outlives this fragment.
     */
    val viewModel: TollStationViewModel by navGraphViewModels(R.id.feerateQueryFragment)

    fun isStartStation(): Boolean {
        // If arguments are missing, the result is null, which is not equal to 1, so this returns
        // false.
        return arguments?.getInt("TollStatioType") == 1
    }

    fun isTerminalStation(): Boolean {
        // A value of 2 means terminal. Any value other than 1 or 2 makes both checks false.
        return arguments?.getInt("TollStatioType") == 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar is used without a safe call, so the layout must contain this id. The
        // toolbar and title are null-checked.
        val statusBar = requireView().findViewById<View>(com.app.features.webview.R.id.vv_status_bar)
        StatusBarHelper.topInset.observe(viewLifecycleOwner, StationViewHeightObserver(statusBar))
        val commonToolbar = requireView().findViewById<Toolbar>(com.app.features.webview.R.id.common_toolbar)
        val titleTv = requireView().findViewById<AppCompatTextView>(com.app.features.webview.R.id.tv_title)
        commonToolbar?.setNavigationIcon(com.app.features.webview.R.mipmap.ic_back_black)
        commonToolbar?.setNavigationOnClickListener(StationBackClickListener(this))

        // Dark status-bar icons are requested because the bar is painted white below.
        StatusBarHelper.setLightStatusBars(requireActivity(), true)

        // 设置文字颜色和背景色
        titleTv?.setTextColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_000000))
        commonToolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_ffffff))
        statusBar.setBackgroundColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_ffffff))


        // 设置标题内容
        titleTv?.text = getString(com.app.features.webview.R.string.feerate_query)

        // 初始化 refreshLayout
        viewBinding.refreshLayout.apply {
            // Only pull-to-refresh stays active. Load-more and both overscroll effects are turned
            // off.
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(StationRefreshListener(this@FeerateQuerySelectStationFragment))
            setEnableAutoLoadMore(false)
            this.setEnableOverScrollBounce(false)
            this.setEnableOverScrollDrag(false)
        }
        viewBinding.rlView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = TollstationAdapter().apply {
                stationAdapter = this
            }
        }
        // For example, type 1 gives the starting-station hint, type 2 gives the terminal hint, and
        // 3 or no arguments gives an empty hint.
        viewBinding.searchEdit.hint = if (isStartStation()) {
            getString(com.app.features.webview.R.string.starting_toll_station_hint)
        } else if (isTerminalStation()) {
            getString(com.app.features.webview.R.string.terminal_toll_station_hint)
        } else {
            ""
        }
        viewBinding.searchEdit.bindTwoWayText(viewLifecycleOwner, viewModel.searchText, SearchTextFunction(viewModel))

        // Both clear buttons share one listener class. The first argument, 0 or 1, tells them
        // apart.
        viewBinding.cancelBtn.setOnClickListener(ClearSearchClickListener(0, this))
        viewBinding.searchCancel.setOnClickListener(ClearSearchClickListener(1, this))

        // The observer is tied to the view lifecycle, so onStart runs on every return to the
        // foreground. The launched work uses the fragment's lifecycleScope, not the view's.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                lifecycleScope.launch { this@FeerateQuerySelectStationFragment.activityLoadingCoroutine() }
            }
            override fun onDestroy(owner: LifecycleOwner) {
                // Clearing the shared search text when the view is destroyed makes a recreated
                // view start with an empty query. postValue applies the change asynchronously.
                viewModel.mutableSearchText.postValue("")
            }
        })

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed,
        // which prevents duplicate observers after view recreation.
        viewModel.pageStateLiveData.observe(viewLifecycleOwner, SearchStateObserver(this))
        viewModel.filteredStations.observe(viewLifecycleOwner, StationListObserver(this))
        viewModel.searchText.observe(viewLifecycleOwner, SearchCancelObserver(this))
        stationAdapter?.publicClickEvents?.observe(viewLifecycleOwner, EventObserver(onClickLambda(this)))
    }

}
