package app.aftersale.recordapply

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * On each resume of an after-sale tab: the first time the refresh layout's auto refresh loads the
 * list, later the list is reloaded directly.
 */
class ApplyFragmentLifecycleObserver(private val fragment: AfterSaleApplyFragment) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        if (fragment.viewModel.initialLoad) {
            fragment.viewModel.initialLoad = false
            fragment.viewBinding.refreshLayout.autoRefresh()
        } else {
            fragment.viewModel.refreshOrders(fragment.requireContext())
        }
    }
}

class ApplyingInitViewObserver(private val fragment: AfterSaleApplyingFragment) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        if (fragment.viewModel.initialLoad) {
            fragment.viewModel.initialLoad = false
            fragment.viewBinding.refreshLayout.autoRefresh()
        } else {
            fragment.viewModel.loadAfterSaleList(fragment.requireContext(), 1)
        }
    }
}

class ApplySuccessObserver(private val fragment: AfterSaleOrderRecordApplyFragment) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        if (fragment.viewModel.initialLoad) {
            fragment.viewModel.initialLoad = false
            fragment.viewBinding.refreshLayout.autoRefresh()
        } else {
            fragment.viewModel.loadAfterSaleList(fragment.requireContext(), 2)
        }
    }
}

class ApplyFailInitViewObserver(private val fragment: AfterSaleApplyFailFragment) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        if (fragment.viewModel.initialLoad) {
            fragment.viewModel.initialLoad = false
            fragment.viewBinding.refreshLayout.autoRefresh()
        } else {
            fragment.viewModel.loadAfterSaleList(fragment.requireContext(), 3)
        }
    }
}
