/*
 * Reloads the fragment's orders on each resume. The first resume runs autoRefresh on the refresh
 * layout, and later resumes call loadOrderList with 0 as the status argument.
 */
package com.app.features.mine.operation.etcorder

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.mine.etcorder.ui.EtcOrderRecordListFragment2

class NoSubmitRecordLifecycleObserver(val fragment: EtcOrderRecordListFragment2) :
    DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (fragment.viewModel.initialLoad) {
            // Clearing initialLoad first means autoRefresh runs only for the first resume after
            // the flag was set.
            fragment.viewModel.initialLoad = false
            fragment.viewBinding.refreshLayout.autoRefresh()
        } else {
            fragment.viewModel.loadOrderList(fragment.requireContext(), 0)
        }
    }
}
