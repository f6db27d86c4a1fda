/*
 * Ignores the event's Int and starts the refresh layout's automatic refresh.
 */
package app.mine.etcorder.ui

class ReloadLambda(private val fragment: EtcOrderRecordListFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.viewBinding.refreshLayout.autoRefresh()
    }
}
