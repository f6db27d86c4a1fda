/*
 * Pager listener for the guide fragment that hides the start button on the first page and shows it
 * on every other page; scroll callbacks do nothing.
 */
package app.logo

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.ViewPager
import com.app.GuideFragment
import com.privevia.nmairrecharge.R

class GuidePageChangeListener(private val guideFragment: GuideFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        guideFragment.apply {
            // The button is looked up through requireView on each selection, so this must only
            // fire while the fragment's view exists, or it throws.
            if (0 == position) {
                requireView().findViewById<AppCompatButton>(R.id.btn_start).visibility = View.GONE
            } else {
                requireView().findViewById<AppCompatButton>(R.id.btn_start).visibility = View.VISIBLE
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
