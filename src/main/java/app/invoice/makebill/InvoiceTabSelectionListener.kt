/*
 * Forwards tab changes to the fragment's updateTabStyle, with true for the newly selected tab and
 * false for the one losing selection; reselecting a tab changes nothing.
 */
package app.invoice.makebill

import com.google.android.material.tabs.TabLayout
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceFragment

internal class InvoiceTabSelectionListener(private val fragment: MakeInvoiceFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.updateTabStyle(tab, true)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        fragment.updateTabStyle(tab, false)
    }
}
