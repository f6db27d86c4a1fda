/*
 * Keeps the OBU information tabs styled to match the selected ViewPager page; the scroll callbacks
 * do nothing. On each selection it marks the new tab selected and unmarks the tab at the stored
 * currentPosition. It then stores the new position and restyles every tab so that only the current
 * one shows as selected.
 */
package app.features.query.service.listeners

import androidx.viewpager.widget.ViewPager
import app.home.service.ViewUtils.styleText as setTextStyle
import com.app.features.query.service.ObuInformationFragment
import com.privevia.log.LogUtil

/**
 * ViewPager.OnPageChangeListener
 */
class ObuPageChangeListener(private val fragment: ObuInformationFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * tabAdapter must be set and position must be within tabTitles, or the !! and the indexing
     * throw.
     */
    override fun onPageSelected(position: Int) {
        LogUtil.i(fragment.pageName, "onPageSelected")
        setTextStyle(
            fragment.requireContext(),
            fragment.tabAdapter!!.tabTitles[position],
            true,
            2
        )
        // This must run before currentPosition is updated below, because it uses the old value to
        // unstyle the previous tab.
        setTextStyle(
            fragment.requireContext(),
            fragment.tabAdapter!!.tabTitles[fragment.currentPosition],
            false,
            2
        )
        fragment.currentPosition = position
        (0..fragment.tabAdapter!!.tabTitles.size - 1).forEach {
            if (it == fragment.currentPosition) {
                setTextStyle(fragment.requireContext(), fragment.tabAdapter!!.tabTitles[it], true, 2)
            } else {
                setTextStyle(
                    fragment.requireContext(),
                    fragment.tabAdapter!!.tabTitles[it],
                    false,
                    2
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
