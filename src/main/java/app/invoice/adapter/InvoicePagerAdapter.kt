/*
 * Supplies a three-page pager with the invoice fragments: the vehicle page at 0, mobile pay at 1
 * and MakeInvoiceFragment2 at 2. The pager calls instantiateItem, which lets FragmentPagerAdapter
 * reuse an attached fragment or call getItem for a new one. It then records the result by
 * position, and destroyItem clears that entry. Only the visible page reaches RESUMED.
 */
package app.invoice.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.invoice.makebill.MakeInvoiceFragment2
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceMobilePayFragment
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceVehcleFragment

/**
 * InvoicePagerAdapter
 * 发票页面适配器
 */
class InvoicePagerAdapter(fragmentManager: FragmentManager)
    : androidx.fragment.app.FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Holds the fragment currently instantiated at each page position. Entries are added in
     * instantiateItem and removed in destroyItem.
     */
    private val fragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * The else branch covers positions outside 0..2, which getCount keeps the pager from asking
     * for.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = when (position) {
            0 -> MakeInvoiceVehcleFragment()
            1 -> MakeInvoiceMobilePayFragment()
            2 -> MakeInvoiceFragment2()
            else -> {
                MakeInvoiceVehcleFragment()
            }
        }
        return fragment
    }

    override fun getCount(): Int {
        return 3
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }
}
