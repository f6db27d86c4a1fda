package com.app.features.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.base.ui.HintFragment
import app.features.index.mine.FoundPageChangeListener
import app.features.index.mine.FoundPageSwitchLambda
import app.features.index.mine.FoundTabClickListener
import app.features.info.fragment.FoundInfoFragment
import app.features.info.fragment.NewestInfoFragment
import app.features.info.fragment.NewsFragment
import app.home.service.ViewUtils
import app.webview.viewmodel.IndexViewModel
import com.app.features.index.view.CustomTabProvider
import com.app.library.tools.components.utils.EventObserver
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.privevia.nmairrecharge.R

/**
 * Bottom tab "found": pager of the newest traffic notices (page 0), important news and local news.
 * The activity's index events ("setFoundNavItem", the delayed tab switch) select the page.
 */
class FoundFragment : HintFragment() {

    val logTag = "FoundFragment"
    var tabProvider: CustomTabProvider? = null
    // Index into tabProvider.tabViews of the selected page
    var tabIndex = 0
    private val indexViewModel by activityViewModels<IndexViewModel>(
        factoryProducer = { ViewUtils.provideViewModelFactory(this@FoundFragment) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_found_features, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pages = FragmentPagerItems(requireContext())
        pages.add(FragmentPagerItem.of(getString(R.string.tv_newest_info), NewestInfoFragment::class.java))
        pages.add(FragmentPagerItem.of(getString(R.string.found_important_info), FoundInfoFragment::class.java))
        pages.add(FragmentPagerItem.of(getString(R.string.found_local_news), NewsFragment::class.java))
        val pager = view.findViewById<ViewPager>(R.id.vp_found_features)
        pager.adapter = FragmentPagerItemAdapter(childFragmentManager, pages)
        pager.offscreenPageLimit = pages.size
        tabProvider = CustomTabProvider(requireContext(), R.layout.custom_flow_tab_title_text, R.id.custom_flow_text)
        val tabs = view.findViewById<SmartTabLayout>(R.id.stl_found_tab)
        tabs.setCustomTabView(tabProvider)
        tabs.setViewPager(pager)
        ViewUtils.styleText(requireContext(), tabProvider!!.tabViews[0], true, 2)
        tabs.setOnTabClickListener(FoundTabClickListener())
        tabs.setOnPageChangeListener(FoundPageChangeListener(this))
        indexViewModel.index.observe(viewLifecycleOwner, EventObserver(FoundPageSwitchLambda(this)))
    }
}
