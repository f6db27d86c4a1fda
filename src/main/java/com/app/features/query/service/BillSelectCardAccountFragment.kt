/*
 * Shows a searchable, pull-to-refresh list of card accounts for the user to pick from. It is
 * backed by a SelectCardAccountViewModel scoped to the activity, so its data is shared with the
 * activity's other fragments. onViewCreated wires the refresh layout, the adapter, the search
 * field and the buttons. onActivityCreated, which runs after onViewCreated, subscribes handlers to
 * the ViewModel's LiveData and to the adapter's item clicks.
 */
package com.app.features.query.service

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import unnamed.BlackListSelectCardClickListener
import unnamed.SelectCardClickListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.ui.HintFragment
import app.selectcard.SelectCardAccountViewModel
import app.blacklist.adapter.AccountCardAdapter
import com.app.features.query.service.databinding.FragmentSelectCardaccountBinding
import com.app.features.query.service.factory.provideViewModelFactory
import com.app.library.tools.components.utils.EventObserver
import app.ui.common.ext.bindTwoWayText
import app.features.query.service.listeners.*
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.license_plate_keyboard.KeyboardUtil
import com.privevia.nmairrecharge.R

class BillSelectCardAccountFragment : HintFragment() {

    /**
     * Replaced by a new adapter each time the view is created; it is assigned before
     * onActivityCreated reads it.
     */
    var listAdapter: AccountCardAdapter? = null

    /**
     * activityViewModels returns the same instance to every fragment of this activity; the factory
     * lambda is used only when that instance is first created.
     */
    val viewModel by activityViewModels<SelectCardAccountViewModel> {
        provideViewModelFactory(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().window.navigationBarColor = Color.WHITE
        requireView().findViewById<AppCompatTextView>(R.id.select_account_title)?.text = "请选择需要查询账单明细的蒙通卡"
        // Sets the refresh indicator's colour scheme and resets it to the first colour
        viewBinding.materialHeader.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    com.app.features.webview.R.color.color_4565fa
                )
        )

        // Load-more is switched off, so only pull-to-refresh reaches CardAccountRefreshListener,
        // and the list stays usable while a refresh runs.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener(CardAccountRefreshListener(this))
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        viewBinding.refreshLayout.setDisableContentWhenRefresh(false)
        viewBinding.refreshLayout.setDisableContentWhenLoading(false)


        viewBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        listAdapter = AccountCardAdapter()
        viewBinding.listView.adapter = listAdapter

        // Bound to viewLifecycleOwner, so the search text sync stops when this view is destroyed
        // rather than when the fragment is.
        viewBinding.searchText.bindTwoWayText(
            viewLifecycleOwner,
            viewModel.searchTextLive,
            SearchTextFunction(viewModel)
        )

        // The search button and the next button share BlackListSelectCardClickListener, told apart
        // by the first argument, 0 here and 1 for next.
        viewBinding.searchBtn.setOnClickListener(BlackListSelectCardClickListener(0, this))

        // Posted to the view's message queue so that the keyboard helper is set up only after
        // onViewCreated has returned.
        requireView().post {
            KeyboardUtil(requireActivity(), viewBinding.searchText, null).registListener(
                KeyboardInputListener()
            )
        }

        // Opened by the bill-detail link this is the first screen: the selection is stored for the
        // web page and the activity closes. From the blacklist query it goes back there.
        viewBinding.nextBtn.setOnClickListener(if (findNavController().previousBackStackEntry == null)
            SelectCardClickListener(1, this) else BlackListSelectCardClickListener(1, this))
        // The flag lives in the activity-scoped ViewModel, so the automatic refresh happens only
        // on the first view creation. Coming back from the back stack keeps the loaded list.
        if (viewModel.initialized) {
            viewModel.initialized = false
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back after another screen has changed it.
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.index_order_info))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All observers use viewLifecycleOwner and are removed when the view is destroyed, so a
        // recreated view does not receive updates twice.
        viewModel.hasSelectionLive.observe(viewLifecycleOwner, ContentEnableObserver(this))
        viewModel.filteredCardsLive.observe(viewLifecycleOwner, SelectedCountObserver2(this))
        viewModel.pageStateLive.observe(viewLifecycleOwner, StateObserver(this))
        viewModel.clearEventLive.observe(viewLifecycleOwner, EventObserver(CardAccountResetHandler(this)))
        // If the adapter exposes no itemClick stream, card taps get no handler.
        listAdapter?.apply {
            itemClick?.observe(viewLifecycleOwner, EventObserver(CardSelectHandler(this@BillSelectCardAccountFragment)))
        }
        viewModel.cardsResultLive.observe(
            viewLifecycleOwner,
            EventObserver(CardSelectionRestoreHandler(this))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_select_cardaccount, container, false)

    /**
     * Binds to the layout inflated in onCreateView.
     */
    val viewBinding: FragmentSelectCardaccountBinding by FragmentViewBindingDelegate(FragmentSelectCardaccountBinding::bind)

    /**
     * Passed to the keyboard helper, but its finish callback does nothing.
     */
    inner class KeyboardInputListener : KeyboardUtil.InputFinishListener {
        override fun inputHasOver(position: Int, editText: EditText) {
        }
    }

}
