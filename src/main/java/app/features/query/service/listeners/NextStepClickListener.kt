/*
 * Callback that ignores its Unit argument and starts the refresh layout's automatic refresh.
 */
package app.features.query.service.listeners

import com.app.features.query.service.BillSelectCardAccountFragment

class NextStepClickListener(
    private val fragment: BillSelectCardAccountFragment
) : Function1<Unit, Unit> {
    override fun invoke(p: Unit) {
        fragment.viewBinding.refreshLayout.autoRefresh()
    }
}
