/*
 * Supplies a two-page fragment pager: page 0 is a MergeInvoiceListFragment and page 1 a
 * MyInvoiceListFragment. Fragments the base class creates or restores pass through instantiateItem
 * and are kept by position, and destroyItem drops them, so the array holds only the attached
 * pages. Only the current page is resumed.
 */
package app.invoice.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.privevia.invoiceservice.invoicerecord.MergeInvoiceListFragment
import com.privevia.invoiceservice.invoicerecord.MyInvoiceListFragment

class InvoiceListPagerAdapter (fragmentManager: FragmentManager) : FragmentPagerAdapter(
    fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Keyed by page position and filled in instantiateItem rather than getItem, because the base
     * class may reuse a fragment already in the manager without calling getItem.
     */
    var fragments  = SparseArray<Fragment>()


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)


    }

    override fun getItem(position: Int): Fragment {

        // Called only when no fragment exists yet for the position; getCount keeps positions at 0
        // and 1.
        return when (position) {
            0 ->  MergeInvoiceListFragment()
            1 -> MyInvoiceListFragment()
            else ->  MyInvoiceListFragment()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }


    override fun getCount(): Int {
        return 2
    }
}
