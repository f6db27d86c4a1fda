package com.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.ui.IndexFeaturesFragment
import app.logo.GuidePageChangeListener
import app.logo.GuideStartConsumer
import com.jakewharton.rxbinding3.view.clicks
import com.privevia.nmairrecharge.R
import java.util.concurrent.TimeUnit

/**
 * 引导页: swipe the pages, the start button (from the second page on) opens home.
 */
class GuideFragment : IndexFeaturesFragment(R.layout.fragment_guide) {
    private val pages = intArrayOf(R.color.color_0088FE, R.color.color_78AAC8, R.color.color_ffffff)

    @JvmName("startAndFinish")
    fun Intent.toStartNewAtcityThisFinishTwo() = toStartNewAtcityThisFinishTwo(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.vp_guide)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                AppCompatImageView(container.context).also {
                    it.setBackgroundResource(pages[position])
                    container.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        pager.addOnPageChangeListener(GuidePageChangeListener(this))
        addDisposable(view.findViewById<AppCompatButton>(R.id.btn_start).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe(GuideStartConsumer(this)))
    }
}
