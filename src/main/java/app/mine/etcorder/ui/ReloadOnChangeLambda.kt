/*
 * Ignores the passed type and starts the refresh layout's automatic refresh.
 */
package app.mine.etcorder.ui

class ReloadOnChangeLambda(private val fragment: EtcOrderRecordFragment3) : (Int) -> Unit {
    override fun invoke(type: Int) {
        fragment.viewBinding.refreshLayout.autoRefresh()
    }
}
