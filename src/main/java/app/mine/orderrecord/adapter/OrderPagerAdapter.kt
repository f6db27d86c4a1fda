/*
 * Supplies four after-sale order fragments to a ViewPager and tracks the fragment living at each
 * position. instantiateItem records it and destroyItem removes it, so the array holds only pages
 * that currently exist; the behavior flag lets only the visible page reach RESUMED.
 */
package app.mine.orderrecord.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.aftersale.recordapply.AfterSaleApplyFailFragment
import app.aftersale.recordapply.AfterSaleApplyFragment
import app.aftersale.recordapply.AfterSaleApplyingFragment
import app.aftersale.recordapply.AfterSaleOrderRecordApplyFragment

class OrderPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Keyed by page position; get returns null for a page that is not instantiated.
     */
    var fragments = SparseArray<Fragment>()
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * Called only when the manager has no fragment for the position yet; any position outside 0 to
     * 3 falls back to the first tab.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                AfterSaleApplyFragment()
            }
            1 -> {
                AfterSaleApplyingFragment()
            }
            2 -> {
                AfterSaleOrderRecordApplyFragment()
            }
            3 -> {
                AfterSaleApplyFailFragment()
            }
            else -> {
                AfterSaleApplyFragment()
            }
        }
    }

    /**
     * super may hand back a fragment the FragmentManager restored without calling getItem, so the
     * array is filled here rather than in getItem.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun getCount(): Int {
        return 4
    }
}
