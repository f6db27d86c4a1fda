/*
 * Passes tab changes to the fragment's updateTabStyle, with true for the newly selected tab and
 * false for the one left. Reselecting a tab changes nothing.
 */
package app.mine.etcorder.ui

import com.app.features.mine.operation.etcorder.EtcOrderRecordFragment
import com.google.android.material.tabs.TabLayout

class RecordTabListener(private val fragment: EtcOrderRecordFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        fragment.updateTabStyle(tab, false)
    }
    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.updateTabStyle(tab, true)
    }
}
