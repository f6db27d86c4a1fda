/*
 * Restarts the fail fragment's refresh whenever a toast event arrives, ignoring its Int.
 */
package app.aftersale.recordapply

class AutoRefreshAction(private val fragment: AfterSaleApplyFailFragment) : Function1<Int, Unit> {
        override fun invoke(it: Int) {
            fragment.viewBinding.refreshLayout.autoRefresh()
        }
    }
