/*
 * Ignores the received number and makes the owner's refresh layout start a refresh by itself.
 */
package app.aftersale.recordapply

class RefreshOnChangeLambda(private val owner: AfterSaleApplyFragment) : (Number) -> Unit {

    override fun invoke(p1: Number) {
        this@RefreshOnChangeLambda.owner.viewBinding.refreshLayout.autoRefresh()
    }
}
