/*
 * Shows the saved invoice titles in a list with pull-to-refresh, a state panel for loading or
 * error, and ways to add, edit and delete titles. It watches three LiveData streams on
 * viewModel.ocrClient. titles fills the adapter and the count label, state switches between the
 * list and the state panel, and errorResult reloads the list on success or shows a toast on
 * failure. Every route to the add screen first sets viewModel.initialized, and the onStart
 * observer in initView uses that flag to reload once when the user comes back. Deletion goes
 * through a confirmation dialog whose action carries the tapped title.
 */
package com.privevia.invoiceservice.invoicetitle

import app.hintdialog.setFullScreenToolBarAndStatusBar
import app.hintdialog.showHintOne
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.invoice.title.action.DeleteInvoiceTitleAction
import app.invoice.title.action.UnitAction
import app.invoice.adapter.InvoiceTitleAdapter
import app.invoice.viewmodel.OcrClientViewModel
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.MessageState
import app.bluetooth.protocol.ServerCallbackError
import com.app.features.base.base.BaseArchitectureFragment
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.FragmentInvoiceTitleManagerBinding
import com.privevia.nmairrecharge.R

class InvoiceTitleManagerFragment : BaseArchitectureFragment(R.layout.fragment_invoice_title_manager) {

    val viewBinding by FragmentViewBindingDelegate(FragmentInvoiceTitleManagerBinding::bind)
    val viewModel by viewModels<OcrClientViewModel>()
    /**
     * Created in initView. Until then the ?. calls in initLiveData and initListeners do nothing,
     * so no rows are bound and no item events are observed.
     */
    private var titleAdapter: InvoiceTitleAdapter? = null

    override fun initObservers() {
        viewBinding.addTitleBtn.setOnClickListener {
            // Marks that the list must be reloaded on return. The onStart observer in initView
            // reads this flag and then clears it.
            viewModel.initialized = true
            findNavController().navigate(R.id.action_invoiceTitleManagerFragment_to_addInvoiceTitleFragment)
        }
        viewBinding.addTitle.setOnClickListener {
            viewModel.initialized = true
            findNavController().navigate(R.id.action_invoiceTitleManagerFragment_to_addInvoiceTitleFragment)
        }
    }

    override fun initLiveData() {
        viewModel.ocrClient.titles.observe(viewLifecycleOwner) {
            titleAdapter?.submitList(it)
            // Forces every row to redraw after submitList, even when the new list holds the same
            // titles.
            titleAdapter?.notifyDataSetChanged()
            // Shows the size of the list, so three titles give "3个票据抬头". An empty list gives
            // "0个票据抬头".
            viewBinding.titleCount.text = "${it.size}个票据抬头"
        }
        viewModel.ocrClient.state.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState ->{
                    // LoadingState shows the state panel with the empty-list image and
                    // invoice_title_empty text. It hides the list and the top add row and shows
                    // the addTitle button.
                    viewBinding.stateGroup.isVisible = true
                    viewBinding.invoiceTitleList.isVisible = false
                    viewBinding.stateImg.setImageResource(com.app.features.webview.R.mipmap.icon_nomessagefp)
                    viewBinding.stateText.setText(R.string.invoice_title_empty)
                    viewBinding.llTopAddTitle.isVisible = false
                    viewBinding.addTitle.isVisible = true
                }
                is EmptyState -> {
                    // EmptyState is the reverse of the other two branches: the list and top add
                    // row are shown, and the state panel and addTitle button are hidden.
                    viewBinding.llTopAddTitle.isVisible = true
                    viewBinding.stateGroup.isVisible = false
                    viewBinding.invoiceTitleList.isVisible = true
                    viewBinding.addTitle.isVisible = false
                }
                is MessageState -> {
                    // Unlike LoadingState, MessageState uses the error image and the text carried
                    // by the state itself.
                    val text = it.text
                    viewBinding.stateGroup.isVisible = true
                    viewBinding.invoiceTitleList.isVisible = false
                    viewBinding.stateImg.setImageResource(com.app.features.webview.R.mipmap.all_error_pic_data)
                    viewBinding.stateText.setText(text)
                    viewBinding.llTopAddTitle.isVisible = false
                    viewBinding.addTitle.isVisible = true
                }
            }
            // Runs after every state value, including types the when does not match, so the
            // refresh spinner always stops.
            viewBinding.refreshLayout.isRefreshing = false
        }
        viewModel.ocrClient.errorResult.observe(viewLifecycleOwner, EventObserver<Result<String>> { result ->
            result.onSuccess {
                // On success the titles are fetched again, so the list and count reflect the
                // change.
                viewModel.initialize(requireContext())
            }.onFailure { error ->
                when (error) {
                    is ServerCallbackError -> {
                        // A ServerCallbackError shows its own message. Any other failure falls
                        // through to the fixed "删除失败" text.
                        ToastUtils.showShort(error.message)
                    }
                    else -> {
                        ToastUtils.showShort("删除失败")
                    }
                }
            }
        })
    }

    override fun initArguments() {
        // Uses ?. because the layout may not contain this app bar.
        requireView().findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout)?.setBackgroundColor(Color.TRANSPARENT)
        setFullScreenToolBarAndStatusBar(
            getString(R.string.invoice_title_manager),
            com.app.features.webview.R.color.color_3c93ff,
        )
        // Sets the window's navigation bar to white while this screen sets up its toolbar and
        // status bar.
        requireActivity().window.navigationBarColor = Color.WHITE
    }

    override fun initView() {
        viewBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_44a4ff))
        viewBinding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads through the same call as the other reloads. The spinner is
            // cleared only when the next state arrives.
            viewModel.initialize(requireContext())
        }
        viewBinding.invoiceTitleList.layoutManager = LinearLayoutManager(requireContext())
        titleAdapter = InvoiceTitleAdapter()
        viewBinding.invoiceTitleList.adapter = titleAdapter
        // Added to the view lifecycle, so the observer goes away with the view. onStart fires
        // again each time this screen becomes visible after the add screen.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver{
            override fun onStart(owner: LifecycleOwner) {
                // Reload the titles after coming back from the add/edit screen
                if (viewModel.initialized) {
                    // The flag is cleared before reloading, so a later onStart with no navigation
                    // in between does not fetch again.
                    viewModel.initialized = false
                    viewModel.initialize(requireContext())
                }
            }
        })
    }

    override fun initListeners() {
        titleAdapter?.itemDeleteClickEvents?.observe(viewLifecycleOwner, EventObserver<InvoiceTitle> {
            // Asks for confirmation before deleting. UnitAction.INSTANCE and a
            // DeleteInvoiceTitleAction holding this fragment and the tapped title are passed to
            // the dialog.
            showHintOne(
                "删除抬头信息后不可恢复,确定要删除吗?",
                UnitAction.INSTANCE,
                DeleteInvoiceTitleAction(this@InvoiceTitleManagerFragment, it)
            )
        })
        titleAdapter?.itemModifyClickEvents?.observe(viewLifecycleOwner, EventObserver<InvoiceTitle> {
            viewModel.initialized = true
            // Edit opens the same destination as the add buttons. It passes the chosen title and
            // true through newArguments and sets the reload flag first.
            findNavController().navigate(R.id.action_invoiceTitleManagerFragment_to_addInvoiceTitleFragment, AddInvoiceTitleFragment.newArguments(it, true))
        })
    }
}
