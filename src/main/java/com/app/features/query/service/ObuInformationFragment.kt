package com.app.features.query.service

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.base.ui.HintFragment
import app.features.query.service.listeners.ObuPageChangeListener
import app.obu.vehicle.CardInfoFragment
import app.obu.vehicle.ObuSystemFragment
import app.obu.vehicle.ObuVehicleFragment
import app.ui.adapter.TabViewCreator
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.privevia.nmairrecharge.R

/**
 * Result of the OBU check: the card, the OBU system and the vehicle information read over
 * Bluetooth, one tab each. The tab pages read what ReadObuInfoFragment stored as
 * obu_and_card_info; their buttons lead back to a new read.
 */
class ObuInformationFragment : HintFragment(R.layout.fragment_obu_information) {

    val pageName = "ObuInformationFragment"

    /** Builds the tab titles; ObuPageChangeListener restyles them as the pages change. */
    var tabAdapter: TabViewCreator? = null

    var currentPosition = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pages = FragmentPagerItems(requireContext())
        pages.add(FragmentPagerItem.of("卡片信息", CardInfoFragment::class.java))
        pages.add(FragmentPagerItem.of("OBU系统信息", ObuSystemFragment::class.java))
        pages.add(FragmentPagerItem.of("车辆信息", ObuVehicleFragment::class.java))
        val pager = view.findViewById<ViewPager>(R.id.vp_obu_info)
        pager.adapter = FragmentPagerItemAdapter(childFragmentManager, pages)
        pager.offscreenPageLimit = pages.size
        tabAdapter = TabViewCreator(requireContext(), R.layout.custom_flow_tab_title_text, R.id.custom_flow_text)
        val tabs = view.findViewById<SmartTabLayout>(R.id.stl_obu_info)
        tabs.setCustomTabView(tabAdapter)
        tabs.setViewPager(pager)
        val pageListener = ObuPageChangeListener(this)
        tabs.setOnPageChangeListener(pageListener)
        pageListener.onPageSelected(currentPosition)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.obu_check))
    }
}
