/*
 * Reloads the fragment's orders each time it resumes. The first resume starts the refresh layout's
 * autoRefresh animation, and every later resume calls refreshOrders directly.
 */
package com.app.features.mine.operation.etcorder

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.mine.etcorder.ui.EtcOrderRecordListFragment

class ActivedRecordLifecycleObserver(val fragment: EtcOrderRecordListFragment) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (fragment.viewModel.initialLoad) {
            // The flag is cleared before autoRefresh, so the animated path runs only once while
            // the flag stays false.
            fragment.viewModel.initialLoad = false
            fragment.viewBinding.refreshLayout.autoRefresh()
        } else {
            fragment.viewModel.refreshOrders(fragment.requireContext())
        }
    }
}
