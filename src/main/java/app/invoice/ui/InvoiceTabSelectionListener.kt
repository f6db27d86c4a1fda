/*
 * Forwards tab changes to MyInvoiceFragment.updateTabStyle, passing true for the newly selected
 * tab and false for the tab losing selection; reselecting a tab changes nothing.
 */
package app.invoice.ui

import com.google.android.material.tabs.TabLayout
import com.privevia.invoiceservice.invoicerecord.MyInvoiceFragment

class InvoiceTabSelectionListener(private val fragment: MyInvoiceFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.updateTabStyle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        fragment.updateTabStyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // 重新选择时不需要处理
    }
}
