/*
 * Fills the divider container with thin white views scaled to the toll-station list's height. The
 * count comes from the list's measured height, so this must run after layout. Each divider takes
 * its height and top margin from dimension resources.
 */
package app.feerate.query

import android.graphics.Color
import android.widget.LinearLayout
import android.view.View
import com.blankj.utilcode.util.Utils
import com.app.features.query.service.feerate.FeerateQueryResultFragment
import com.app.features.webview.R
import com.privevia.log.LogUtil

/**
 * 分割线更新任务
 */
class DividerViewsRunnable(private val fragment: FeerateQueryResultFragment) : Runnable {
    override fun run() {
        // Clearing first keeps repeated runs from stacking new dividers on top of earlier ones.
        fragment.viewBinding.dividerContainer.removeAllViews()

        val lineHeightPx = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_3)
        val heightValue = fragment.viewBinding.tollstationList.measuredHeight
        LogUtil.d("daqiTAG", "heightValue = $heightValue")
        // Integer division drops the remainder: a 300 px list over a 9 px unit gives 33 dividers,
        // and an unmeasured list of 0 px gives none.
        val count = heightValue / lineHeightPx
        repeat(count) {
            val view = View(fragment.requireContext())
            view.setBackgroundColor(Color.WHITE)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_2)
            )
            layoutParams.topMargin = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_1)
            view.layoutParams = layoutParams
            fragment.viewBinding.dividerContainer.addView(view)
        }
    }
}
