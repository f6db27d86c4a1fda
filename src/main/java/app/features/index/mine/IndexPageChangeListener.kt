/*
 * Keeps the index fragment's tab labels and page style in step with its ViewPager. On each page
 * selection it highlights the new tab and dims the one in selectedTab, both with the current
 * pageStyle. It then records the new position, picks a style for the page and reapplies it. Only
 * those two tabs are restyled.
 */
package app.features.index.mine

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import app.home.service.ServiceTab
import app.home.service.ViewUtils
import com.app.features.index.IndexFragment
import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil

internal class IndexPageChangeListener(private val indexFragment: IndexFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


    override fun onPageSelected(position: Int) {
        LogUtil.i(indexFragment.logTag, "onPageSelected")
        ViewUtils.styleText(indexFragment.requireContext(),
            indexFragment.tabProvider!!.tabViews[position] as AppCompatTextView,
            true,
            indexFragment.pageStyle)
        ViewUtils.styleText(indexFragment.requireContext(),
            indexFragment.tabProvider!!.tabViews[indexFragment.selectedTab] as AppCompatTextView,
            false,
            indexFragment.pageStyle)
        indexFragment.selectedTab = position
        // For example, moving to page 4 styles both labels with the old style, then sets style 3
        // and applies it. Page 0 keeps its style and instead posts Event(ServiceTab.INDEX).
        // Positions above 6 only change the labels.
        when (position) {
            0 -> {
                indexFragment.indexViewModel.mutablePosition.value = Event(ServiceTab.INDEX)
            }

            1,
            2,
            3,
            6 -> {
                indexFragment.pageStyle = 1
                IndexFragment.applyStyle(indexFragment)
            }

            4 -> {
                indexFragment.pageStyle = 3
                IndexFragment.applyStyle(indexFragment)
            }

            5 -> {
                indexFragment.pageStyle = 2
                IndexFragment.applyStyle(indexFragment)
            }

            else -> {
            }
        }
    }
}
