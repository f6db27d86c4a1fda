/*
 * Shows the user's saved invoice vehicles in a pull-to-refresh list, filters them as a plate is
 * typed on a plate keyboard, and routes row actions to other screens. The fragment-scoped view
 * model loads vehicles and exposes list, search text, screen state and action result streams that
 * this fragment observes. The graph-scoped model carries the chosen plate and filter settings to
 * the invoice list screen. The base class lifecycle hooks set up views first, then row listeners,
 * then live data, then the add buttons; the adapter must exist before row listeners attach.
 */
package com.privevia.invoiceservice.makeinvoice

import app.hintdialog.showHintOne
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bluetooth.protocol.ApiError
import app.hintdialog.BidirectionalBindings
import app.invoice.adapter.MakeInvoiceVehcleAdapter
import app.invoice.makebill.NoOpAction
import app.invoice.makebill.PlateColorUpdater
import app.invoice.makebill.PlateKeyboardFinishNoOp
import app.invoice.makebill.PlateKeyboardStateNoOp
import app.invoice.viewmodel.VehicleInvoiceViewModel
import app.invoice.order.InvoiceViewModel
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.remote.data.model.bean.InvoiceVehcle
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.FragmentMakeInvoiceVehcleBinding
import com.privevia.invoiceservice.vehcle.AddInvoiceVehcleFragment
import com.privevia.license_plate_keyboard.KeyboardTouchListener
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R
import java.util.Locale

class MakeInvoiceVehcleFragment :
    BaseArchitectureFragment(R.layout.fragment_make_invoice_vehcle) {

    /**
     * Scoped to this fragment, so the loaded vehicles and the initialLoad flag survive navigating
     * away and back while the fragment stays on the back stack.
     */
    val viewModel: VehicleInvoiceViewModel by viewModels()

    /**
     * Shared by every destination under the makeInvoiceFragment graph, so values written here are
     * read by the next screen.
     */
    private val selectViewModel: InvoiceViewModel by navGraphViewModels(R.id.makeInvoiceFragment)

    val viewBinding: FragmentMakeInvoiceVehcleBinding by FragmentViewBindingDelegate(FragmentMakeInvoiceVehcleBinding::bind)
    /**
     * Null until initView runs; each later use goes through a safe call, so calling the later
     * hooks first would silently attach nothing.
     */
    private var inviceTitleAdapter: MakeInvoiceVehcleAdapter? = null

    override fun initArguments() {
    }

    override fun initView() {
        viewBinding.tvVehcleSearch.setOnTouchListener(
            KeyboardTouchListener(
                KeyboardUtil(requireContext()).apply {
                    setOtherEdittext()
                    setKeyBoardStateChangeListener(PlateKeyboardStateNoOp)
                    setInputOverListener(PlateKeyboardFinishNoOp)
                },
                9,
                -1
            )
        )
        // Text edits are passed to changeSearchText, and the message stream is bound back to the
        // field, so the field and the message stream stay in sync.
        viewBinding.tvVehcleSearch.BidirectionalBindings(
            viewLifecycleOwner,
            viewModel.message,
            viewModel::changeSearchText
        )
        viewBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_44a4ff))
        viewBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadVehicles(requireContext())
        }
        viewBinding.invoiceTitleList.layoutManager = LinearLayoutManager(requireContext())
        inviceTitleAdapter = MakeInvoiceVehcleAdapter()
        viewBinding.invoiceTitleList.adapter = inviceTitleAdapter

        // The vehicle load runs on the view's start rather than in initView, and only while
        // initialLoad is set. The flag is cleared first, so later starts skip the request until an
        // add button sets it again.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                if (viewModel.initialLoad) {
                    viewModel.initialLoad = false
                    viewModel.loadVehicles(requireContext())
                }
            }
        })
    }

    override fun initListeners() {
        // Resets the shared selection and filter type, then passes this vehicle's plate and color
        // to the invoice list screen.
        inviceTitleAdapter?.deleteClick?.observe(viewLifecycleOwner, EventObserver<InvoiceVehcle> {
            selectViewModel.firstLoad = true
            selectViewModel.setSelectAll(false)
            selectViewModel.setFilterType(0)
            // The plate is uppercased with the default locale; a missing plate becomes empty and a
            // missing color becomes 0.
            selectViewModel.plateNumberInput.postValue(it.plateNum.orEmpty().uppercase(Locale.getDefault()))
            selectViewModel.plateColor.postValue(it.plateColor ?: 0)
            findNavController().navigate(R.id.action_makeInvoiceFragment_to_makeInvoiceListFragment)
        })
        // The true flag marks this navigation as opening an existing vehicle, unlike the add
        // buttons, which pass no arguments.
        inviceTitleAdapter?.detailClick?.observe(viewLifecycleOwner, EventObserver<InvoiceVehcle> {
            findNavController().navigate(
                R.id.action_makeInvoiceFragment_to_addVehcleFragment,
                AddInvoiceVehcleFragment.newArguments(it, true)
            )
        })

        // Asks for confirmation; the confirming action is built from this fragment and the clicked
        // vehicle, and its outcome arrives through the result stream.
        inviceTitleAdapter?.unbindClick?.observe(viewLifecycleOwner, EventObserver<InvoiceVehcle> {
            showHintOne(
                "确定要解绑吗?",
                NoOpAction,
                PlateColorUpdater(this, it)
            )
        })
    }

    override fun initLiveData() {
        viewModel.vehicleList.observe(viewLifecycleOwner) {
            inviceTitleAdapter?.submitList(it)
            // A full redraw is forced after submitting the list, so rows refresh even when the
            // submitted list equals the previous one.
            inviceTitleAdapter?.notifyDataSetChanged()
        }

        // Filtering runs only when vehicles were loaded; with none loaded, typing posts nothing.
        // The match is a case-sensitive substring test, so search "B12" keeps plate "AB123" but
        // search "b12" drops it.
        viewModel.message.observe(viewLifecycleOwner) {
            viewModel.apply {
                var list = vehicles
                if (list.isNotEmpty()) {
                    val searchText = message.value
                    if (!searchText.isNullOrEmpty()) {
                        list = list.filter { it.plateNum?.contains(searchText) == true }
                    }
                    vehicleListData.postValue(list)
                    // An empty filtered list posts LoadingState, whose branch below shows the
                    // empty placeholder; a non-empty list posts EmptyState, whose branch shows the
                    // list.
                    if (list.isEmpty()) {
                        stateData.postValue(LoadingState)
                    } else {
                        stateData.postValue(EmptyState)
                    }
                }
            }
        }
        viewModel.state.observe(viewLifecycleOwner) { r ->
            viewBinding.apply {
                if (r is LoadingState) {
                    llTopAddTitle.visibility = View.VISIBLE
                    stateGroup.visibility = View.VISIBLE
                    invoiceTitleList.visibility = View.GONE
                    stateImg.setImageResource(R.mipmap.icon_nomessagefp)
                    stateText.setText(R.string.invoice_vehcle_empty)
                    addTitle.visibility = View.VISIBLE

                }
                // Despite its name, this branch is the one that shows the vehicle list and hides
                // the placeholder and the inline add button.
                if (r is EmptyState) {
                    llTopAddTitle.visibility = View.VISIBLE
                    stateGroup.visibility = View.GONE
                    invoiceTitleList.visibility = View.VISIBLE
                    addTitle.visibility = View.GONE
                }
                if (r is MessageState) {
                    llTopAddTitle.visibility = View.VISIBLE
                    addTitle.visibility = View.VISIBLE
                    stateGroup.visibility = View.VISIBLE
                    invoiceTitleList.visibility = View.GONE
                    stateImg.setImageResource(R.mipmap.all_error_pic_data)
                    stateText.setText(r.text)
                }
                // Every state emission ends the pull-to-refresh spinner, whichever branch ran.
                refreshLayout.isRefreshing = false
            }
        }
        // A successful unbind reloads the list; a server callback error shows its own message, and
        // any other failure shows a fixed toast.
        viewModel.result.observe(viewLifecycleOwner, EventObserver {
            it.onSuccess {
                viewModel.loadVehicles(requireContext())
            }
            it.onFailure {
                when (it) {
                    is ApiError.ServerCallbackError -> ToastUtils.showShort(it.message)
                    else -> ToastUtils.showShort("解绑失败")
                }
            }
        })
    }

    override fun initObservers() {
        viewBinding.addTitleBtn.setOnClickListener {
            // 跳转到AddVehicle
            viewModel.initialLoad = true
            val navController = findNavController()
            navController.navigate(R.id.action_makeInvoiceFragment_to_addVehcleFragment)
        }
        viewBinding.addTitle.setOnClickListener {
            // 跳转到AddVehicle
            viewModel.initialLoad = true
            val navController = findNavController()
            navController.navigate(R.id.action_makeInvoiceFragment_to_addVehcleFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {}

}
