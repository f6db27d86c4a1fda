/*
 * Supplies two record pages to a ViewPager, the recharge list at position 0 and the transfer list
 * at position 1, and keeps the live fragment for each position in fragments.
 */
package app.card.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.card.recharge.callbacks.CardRecordFragment
import app.card.recharge.callbacks.CardTransferRecordFragment

class RecordPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only the pages currently
     * instantiated. super.instantiateItem may return a fragment the FragmentManager already holds
     * instead of calling getItem, and storing that result keeps the entry correct in both cases.
     */
    val fragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CardRecordFragment()
            1 -> CardTransferRecordFragment()
            else -> CardRecordFragment()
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
