/*
 * Keeps tab styling in step with selection. The tab being left gets updateTabStyle with false and
 * the newly selected tab gets true; reselecting the current tab changes nothing.
 */
package app.aftersale.recordapply

import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderRecordFragment
import com.google.android.material.tabs.TabLayout

internal class RecordTabSelectedListener(
    private val fragment: AfterSaleOrderRecordFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
    override fun onTabUnselected(tab: TabLayout.Tab) = fragment.updateTabStyle(tab, false)
    override fun onTabSelected(tab: TabLayout.Tab) = fragment.updateTabStyle(tab, true)
}
