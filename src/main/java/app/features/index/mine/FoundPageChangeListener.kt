/*
 * Keeps the found fragment's tab labels in step with its ViewPager, always with style 2. On each
 * page selection it highlights the new tab, dims the one recorded in tabIndex, stores the new
 * position and then restyles every tab. tabProvider must be non-null and every tab view must be an
 * AppCompatTextView.
 */
package app.features.index.mine

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import app.home.service.ViewUtils
import com.app.features.index.FoundFragment
import com.privevia.log.LogUtil

internal class FoundPageChangeListener(private val foundFragment: FoundFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        LogUtil.i(foundFragment.logTag, "onPageSelected")
        ViewUtils.styleText(foundFragment.requireContext(), foundFragment.tabProvider!!.tabViews[position] as AppCompatTextView, true, 2)
        // Runs before tabIndex is overwritten below, so it still dims the previously selected tab.
        ViewUtils.styleText(foundFragment.requireContext(),
            foundFragment.tabProvider!!.tabViews[foundFragment.tabIndex] as AppCompatTextView, false, 2)
        foundFragment.tabIndex = position
        // Restyle every tab so only the selected one is highlighted.
        val size = foundFragment.tabProvider!!.tabViews.size - 1
        if (size >= 0) {
            var i = 0
            while (true) {
                if (i == foundFragment.tabIndex) {
                    ViewUtils.styleText(foundFragment.requireContext(),
                        foundFragment.tabProvider!!.tabViews[i] as AppCompatTextView, true, 2)
                } else {
                    ViewUtils.styleText(foundFragment.requireContext(),
                        foundFragment.tabProvider!!.tabViews[i] as AppCompatTextView, false, 2)
                }
                if (i == size) {
                    break
                }
                i++
            }
        }
    }
}
