/*
 * Sets up the fee rate query screen: a white toolbar and status bar with a black title, four
 * clickable areas that share one listener type told apart by index, and observers that link a
 * TollStationViewModel to the views. The view model is scoped to the feerateQueryFragment
 * navigation back stack entry. Station and vehicle class texts flow from its LiveData into the
 * layout. Refresh, toast and fee result values are handled through EventObserver wrappers. A
 * loading coroutine is launched each time the view starts.
 */
package com.app.features.query.service.feerate

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ui.HintFragment
import app.blacklist.query.TollStationViewModel
import app.display.StatusBarHelper
import app.feerate.query.BackPressClickListener
import app.feerate.query.fragmentLoadingCoroutine
import app.feerate.query.HeightObserver
import app.feerate.query.QueryResultHandler
import app.feerate.query.QueryViewModelInit
import app.feerate.query.ShortToastFunction
import app.feerate.query.VehicleClassFunction
import app.feerate.query.VehicleClassObserver
import com.app.features.base.dialog.CommonSelectDialog
import com.app.features.query.service.databinding.FragmentFeeratequeryBinding
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebViewR
import kotlinx.coroutines.launch
import unnamed.FeerateQueryClickListener
import unnamed.TollStationTextObserver

class FeerateQueryFragment :
    HintFragment(R.layout.fragment_feeratequery) {

    /**
     * Built from the fragment's view with the generated bind function, so it needs the view to
     * exist.
     */
    val viewBinding: FragmentFeeratequeryBinding by FragmentViewBindingDelegate(FragmentFeeratequeryBinding::bind)

    /**
     * Lazy because findNavController needs the fragment to be attached to a NavHost, and
     * getBackStackEntry throws if the feerateQueryFragment destination is not on the back stack.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.feerateQueryFragment) }

    // Shared with the other screens of the feerateQueryFragment back stack entry
    val viewModel: TollStationViewModel by createViewModelLazy(
        TollStationViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { backStackEntry.defaultViewModelProviderFactory }
    )

    /**
     * A single dialog instance per fragment, created when onViewCreated first reads it to observe
     * itemSelectedEvent, and kept when the view is re-created.
     */
    val selectDialog by lazy { CommonSelectDialog() }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar spacer, toolbar and title are looked up by ids from the webview module's
        // resources rather than through viewBinding; the spacer follows StatusBarHelper.topInset
        // only while the view lifecycle lasts.
        val status = requireView().findViewById<View>(WebViewR.id.vv_status_bar)
        StatusBarHelper.topInset.observe(viewLifecycleOwner, HeightObserver(status))
        val toolbar = requireView().findViewById<Toolbar>(WebViewR.id.common_toolbar)
        val title = requireView().findViewById<AppCompatTextView>(WebViewR.id.tv_title)

        toolbar?.setNavigationIcon(WebViewR.mipmap.ic_back_black)
        toolbar?.setNavigationOnClickListener(BackPressClickListener(this))

        val window = requireActivity()
        StatusBarHelper.setLightStatusBars(window, true)
        title?.setTextColor(ContextCompat.getColor(requireContext(), WebViewR.color.color_000000))
        toolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), WebViewR.color.color_ffffff))
        status.setBackgroundColor(ContextCompat.getColor(requireContext(), WebViewR.color.color_ffffff))
        title?.text = getString(WebViewR.string.feerate_query)
        // The index tells the listener which view was clicked
        viewBinding.startingTollStationLayout.setOnClickListener(FeerateQueryClickListener(0,this))
        viewBinding.terminalTollStationLayout.setOnClickListener(FeerateQueryClickListener(1,this))
        viewBinding.vehicleClassLayout.setOnClickListener(FeerateQueryClickListener(2,this))
        viewBinding.nextBtn.setOnClickListener(FeerateQueryClickListener(3,this))

        // Registered on the view lifecycle, so onStart fires on every start of this view, for
        // example when returning from another screen. Each time, a new loading coroutine is
        // launched in the fragment's lifecycleScope, which is not cancelled with the view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                lifecycleScope.launch { this@FeerateQueryFragment.fragmentLoadingCoroutine() }
            }
        })
        // Every observer uses viewLifecycleOwner, so a re-created view registers fresh observers
        // and the old ones end with the previous view; index 0 goes with startStation and 1 with
        // terminalStation.
        viewModel.vehicleClassName.observe(viewLifecycleOwner, VehicleClassObserver(this))
        viewModel.startStation.observe(viewLifecycleOwner,TollStationTextObserver(0,this))
        viewModel.terminalStation.observe(viewLifecycleOwner,TollStationTextObserver(1,this))
        // A selection from selectDialog is handed to VehicleClassFunction together with the shared
        // view model.
        selectDialog.itemSelectedEvent.observe(viewLifecycleOwner, EventObserver(VehicleClassFunction(viewModel)))
        viewModel.refreshEventLiveData.observe(viewLifecycleOwner, EventObserver(QueryViewModelInit(this)))
        viewModel.toastEventLiveData.observe(viewLifecycleOwner, EventObserver(ShortToastFunction))
        viewModel.feeRateResult.observe(viewLifecycleOwner,EventObserver(QueryResultHandler(this)))
    }
}
