/*
 * Starts the applying fragment's refresh in code on every call; the Int argument is ignored.
 */
package app.aftersale.recordapply

class FragmentRefreshLambda(private val fragment: AfterSaleApplyingFragment) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.viewBinding.refreshLayout.autoRefresh()
    }
}
