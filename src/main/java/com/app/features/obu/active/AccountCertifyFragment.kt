/*
 * Shows the account certification screen and builds its view model from a factory in
 * IssueViewModelFactories. Button clicks go to an AccountLoginConsumer built with this fragment.
 * Events on the view model's results go to an AccountCertifySuccessHandler built with this
 * fragment.
 */
package com.app.features.obu.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.app.library.tools.components.utils.EventObserver
import app.base.ui.HintFragment
import app.features.obu.active.callbacks.AccountCertifySuccessHandler
import app.features.obu.active.callbacks.AccountLoginConsumer
import app.features.obu.active.callbacks.IssueViewModelFactories
import app.obu.connect.AccountCertifyViewModel
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_account_certify.*
import java.util.concurrent.TimeUnit

class AccountCertifyFragment : HintFragment() {
    /**
     * Scoped to this fragment, so the instance lives as long as the fragment and is not shared
     * with sibling fragments.
     */
    val viewModel by viewModels<AccountCertifyViewModel>(factoryProducer = {
        IssueViewModelFactories.createViewModelFactory(this)
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_account_certify, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title comes back after another screen in the same activity
        // changed it.
        viewModelActivity.setTitle(getString(R.string.tv_account_certify_title))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to the view lifecycle, so the observer is removed with the view and a recreated
        // view does not end up with two.
        viewModel.results.observe(viewLifecycleOwner, EventObserver(AccountCertifySuccessHandler(this)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the first click within each second is handled
        addDisposable(
            btn_test_and_verify_info.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(AccountLoginConsumer(this))
        )
    }
}
