/*
 * Ignores the emitted value and starts the refresh layout's automatic refresh.
 */
package app.mine.etcorder.ui

import kotlin.Unit

class RefreshListLambda(private val fragment: EtcOrderRecordListFragment2) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        fragment.viewBinding.refreshLayout.autoRefresh()
    }
}
