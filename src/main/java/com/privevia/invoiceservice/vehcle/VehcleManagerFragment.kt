/*
 * Shows the user's vehicles in a pull-to-refresh list and lets them add, open or unbind one. The
 * view model's vehicleList feeds the adapter and the count title, its state switches between the
 * list and an image-and-text placeholder, and its result either reloads the list or shows a toast.
 * Loading runs on pull-to-refresh, and on view start whenever the view model's initialLoad flag is
 * set. Every path to the add screen sets that flag, so the list is fresh on return. initListeners
 * only observes adapter clicks if initView has already created the adapter.
 */
package com.privevia.invoiceservice.vehcle

import app.hintdialog.setFullScreenToolBarAndStatusBar
import app.hintdialog.showHintOne
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.bluetooth.protocol.ApiError
import app.invoice.adapter.InvoiceVehcleAdapter
import app.invoice.databinding.FragmentInvoiceVehcleManagerBinding
import app.invoice.vehicle.NoOpCallback
import app.invoice.vehicle.PlateSelectAction
import app.invoice.viewmodel.VehicleInvoiceViewModel
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

class VehcleManagerFragment : BaseArchitectureFragment(R.layout.fragment_invoice_vehcle_manager) {

    /**
     * Left public because NavigationClickListener sets its initialLoad flag.
     */
    val viewModel by viewModels<VehicleInvoiceViewModel>()
    /**
     * Null until initView creates it, and every use goes through a safe call.
     */
    var adapter: InvoiceVehcleAdapter? = null

    override fun initArguments() {
        // The app bar shows whatever is behind it.
        requireView().findViewById<AppBarLayout?>(com.app.features.webview.R.id.abl_layout)?.setBackgroundColor(Color.TRANSPARENT)
        setFullScreenToolBarAndStatusBar(getString(R.string.invoice_vehcle_manager), com.app.features.webview.R.color.color_3c93ff)
        requireActivity().window.navigationBarColor = Color.WHITE
    }

    override fun initLiveData() {

        viewModel.vehicleList.observe(viewLifecycleOwner, Observer { list ->
            adapter?.submitList(list)
            adapter?.notifyDataSetChanged()
            // The title is the count followed by "辆车"; for example, three vehicles give "3辆车".
            viewBinding.titleCount.text = StringBuilder().append(list.size).append("辆车").toString()
        })

        // LoadingState shows the empty-list placeholder with the bottom add button, EmptyState
        // shows the list with the top add button, and MessageState shows the error image with the
        // state's text.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is LoadingState -> {
                    with(viewBinding) {
                        stateGroup.visibility = View.VISIBLE
                        invoiceTitleList.visibility = View.GONE
                        stateImg.setImageResource(com.app.features.webview.R.mipmap.icon_nomessagefp)
                        stateText.setText(R.string.invoice_vehcle_empty)
                        llTopAddTitle.visibility = View.GONE
                        addTitle.visibility = View.VISIBLE
                    }
                }
                is EmptyState -> {
                    with(viewBinding) {
                        llTopAddTitle.visibility = View.VISIBLE
                        stateGroup.visibility = View.GONE
                        invoiceTitleList.visibility = View.VISIBLE
                        addTitle.visibility = View.GONE
                    }
                }
                is MessageState -> {
                    val message = state.text
                    with(viewBinding) {
                        llTopAddTitle.visibility = View.GONE
                        addTitle.visibility = View.VISIBLE
                        stateGroup.visibility = View.VISIBLE
                        invoiceTitleList.visibility = View.GONE
                        stateImg.setImageResource(com.app.features.webview.R.mipmap.all_error_pic_data)
                        stateText.text = message
                    }
                }
            }
            // Runs after every state, whichever branch matched, so the refresh spinner always
            // stops.
            viewBinding.refreshLayout.isRefreshing = false
        })

        // On success the list is reloaded. A server callback error shows its own message, and any
        // other failure shows the fixed "解绑失败" text.
        viewModel.result.observe(viewLifecycleOwner, EventObserver { result ->

            result.onSuccess {
                viewModel.loadVehicles(requireContext())
            }
            result.onFailure {
                if (it is ApiError.ServerCallbackError) {
                    ToastUtils.showShort(it.message)
                } else {
                    ToastUtils.showShort("解绑失败")
                }
            }
        })
    }

    override fun initView() {

        viewBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_44a4ff))
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadVehicles(requireContext())
        }
        viewBinding.invoiceTitleList.run {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside run, a bare adapter is the RecyclerView's property, so the also block is what
            // stores the same instance in this fragment's field.
            adapter = InvoiceVehcleAdapter().also {
                this@VehcleManagerFragment.adapter = it
            }
        }
        // Observes the view lifecycle, so it fires on each start of the view, including after
        // returning from the add screen. Clearing the flag first means a later start without a new
        // flag, such as coming back from the background, does not reload.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                if (viewModel.initialLoad) {
                    this@VehcleManagerFragment.viewModel.initialLoad = false
                    this@VehcleManagerFragment.viewModel.loadVehicles(requireContext())
                }
            }
        })
    }

    override fun initObservers() {
        // Both buttons open the same add screen; only one is visible at a time, depending on the
        // current state.
        viewBinding.addTitleBtn.setOnClickListener(NavigationClickListener(0, this))
        viewBinding.addTitle.setOnClickListener(NavigationClickListener(1, this))
    }

    override fun initListeners() {

        // The item comes from the adapter's event. A confirmation dialog uses PlateSelectAction as
        // its confirm action and NoOpCallback as the other callback.
        adapter?.deleteClick?.observe(viewLifecycleOwner, EventObserver {
            showHintOne("确定要解绑吗?", NoOpCallback, PlateSelectAction(this@VehcleManagerFragment, it))
        })

        adapter?.detailClick?.observe(viewLifecycleOwner, EventObserver {
            // Set before navigating so the list reloads when this view starts again after the
            // detail screen.
            viewModel.initialLoad = true
            findNavController().navigate(R.id.action_invoiceVehcleManagerFragment_to_addInvoiceVehcleFragment, AddInvoiceVehcleFragment.newArguments(it, true))
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Built by the delegate with the generated bind function; the init methods above read it.
     */
    val viewBinding: FragmentInvoiceVehcleManagerBinding by FragmentViewBindingDelegate(FragmentInvoiceVehcleManagerBinding::bind)
}
