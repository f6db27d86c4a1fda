/*
 * Supplies three fixed pages of order-record fragments to a ViewPager and keeps a position-indexed
 * cache of the fragments it attaches. instantiateItem stores each fragment, which
 * FragmentPagerAdapter may restore from the FragmentManager without calling getItem. destroyItem
 * drops the fragment again before detaching it.
 */
package app.etc.order.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.mine.etcorder.ui.EtcOrderRecordFragment3
import app.mine.etcorder.ui.EtcOrderRecordListFragment
import app.mine.etcorder.ui.EtcOrderRecordListFragment2

/**
 * With this behavior only the visible page reaches the resumed state; the other pages stop at
 * started.
 */
class RecordPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = SparseArray<Fragment>()
    override fun getCount(): Int = 3


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        // Positions outside 0..2 get the same fragment type as page 0.
        return when (position) {
            0 -> EtcOrderRecordListFragment2.newInstance()
            1 -> EtcOrderRecordFragment3.newInstance()
            2 -> EtcOrderRecordListFragment.newInstance()
            else -> EtcOrderRecordListFragment2.newInstance()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }
}
