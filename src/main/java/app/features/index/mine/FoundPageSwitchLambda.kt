/*
 * Function that smoothly scrolls the found fragment's ViewPager to the given page; requireView
 * throws if the fragment has no view at that moment.
 */
package app.features.index.mine

import androidx.viewpager.widget.ViewPager
import com.app.features.index.FoundFragment
import com.privevia.nmairrecharge.R

class FoundPageSwitchLambda(
    private val foundFragment: FoundFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        foundFragment.requireView()
            .findViewById<ViewPager>(R.id.vp_found_features)
            .setCurrentItem(position, true)
        return
    }
}
