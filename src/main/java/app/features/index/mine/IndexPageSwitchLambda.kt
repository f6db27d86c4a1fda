/*
 * Turns a ServiceTab into a page switch on the index fragment's ViewPager. The pager is looked up
 * through requireView, which throws when the fragment has no view.
 */
package app.features.index.mine

import androidx.viewpager.widget.ViewPager
import app.home.service.ServiceTab
import com.app.features.index.IndexFragment
import com.privevia.nmairrecharge.R

class IndexPageSwitchLambda(
    private val indexFragment: IndexFragment
) : (ServiceTab) -> Unit {
    override fun invoke(tab: ServiceTab) {
        // Each tab's ordinal is its page index.
        when (tab.ordinal) {
            0 -> indexFragment.requireView()
                .findViewById<ViewPager>(R.id.vp_index_features)
                .setCurrentItem(0)

            1 -> indexFragment.requireView()
                .findViewById<ViewPager>(R.id.vp_index_features)
                .setCurrentItem(1)


            2 -> indexFragment.requireView()
                .findViewById<ViewPager>(R.id.vp_index_features)
                .setCurrentItem(2)

            3 -> indexFragment.requireView()
                .findViewById<ViewPager>(R.id.vp_index_features)
                .setCurrentItem(3)
            4 -> indexFragment.requireView()
                .findViewById<ViewPager>(R.id.vp_index_features)
                .setCurrentItem(4)

            5 -> indexFragment.requireView()
                .findViewById<ViewPager>(R.id.vp_index_features)
                .setCurrentItem(5)

            6 -> indexFragment.requireView()
                .findViewById<ViewPager>(R.id.vp_index_features)
                .setCurrentItem(6)
        }
    }
}
