/*
 * Shows the bank blacklist status as a plain list. The list's data arrives through the
 * activity-scoped SelectCardAccountViewModel, whose blackListInfoLive is observed by a
 * BankBlackObserver that is given this fragment. onViewCreated builds the adapter and sets up the
 * refresh layout. Because onViewCreated runs before onActivityCreated, the lateinit adapter is
 * already assigned by the time the observer is registered.
 */
package com.app.features.query.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.selectcard.SelectCardAccountViewModel
import app.features.query.service.listeners.BankBlackObserver
import app.features.query.service.listeners.NoOpRefreshListener
import app.base.ui.HintFragment
import app.blacklist.adapter.BlackBankAdapter
import com.app.features.query.service.databinding.FragmentBankBlackBinding
import com.app.features.query.service.factory.provideViewModelFactory
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R

/**
 * 银行黑名单状态信息
 */
class BankBlackFragment : HintFragment() {
    /**
     * The activity's instance, the one the blacklist query screen posts the tapped entry to.
     */
    private val viewModel: SelectCardAccountViewModel by activityViewModels { provideViewModelFactory(this) }

    /**
     * Binding for the layout inflated in onCreateView.
     */
    val viewBinding by FragmentViewBindingDelegate(FragmentBankBlackBinding::bind)

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  adapter : BlackBankAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed along with the view.
        viewModel.blackListInfoLive.observe(viewLifecycleOwner, BankBlackObserver<Any>(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bank_black, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

     override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back when the user returns to this screen.
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.index_business_state_detail))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // tint the header's progress ring
        viewBinding.materialHeader.setColorSchemeColors(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_4565fa))
        // Pull-to-refresh and load-more are both switched off, so the list changes only when the
        // view model posts; the content also stays touchable during any refresh or load.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener(NoOpRefreshListener)
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableAutoLoadMore(false)
        viewBinding.refreshLayout.setDisableContentWhenRefresh(false)
        viewBinding.refreshLayout.setDisableContentWhenLoading(false)
        viewBinding.listView.layoutManager = LinearLayoutManager(requireContext())

        adapter = BlackBankAdapter()
        viewBinding.listView.adapter = adapter

    }

}
