/*
 * Builds a tab strip over a ViewPager of seven after-sales and service pages, and restyles the
 * strip, menu icon and system bars to match a numeric page style. onViewCreated fills the pager
 * list, attaches the adapter, links the SmartTabLayout through a CustomTabProvider, and wires
 * tab-click, page-change and throttled menu-click handlers that receive this fragment.
 * onActivityCreated then listens to the activity-scoped IndexViewModel's colour and selection
 * events. updateTabSelection and applyStyle read the public selectedTab and pageStyle fields, and
 * applyStyle only repaints when the style differs from the last one applied.
 */
package com.app.features.index

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.features.index.mine.IndexColorSwitchLambda
import app.features.index.mine.IndexMenuClickConsumer
import app.features.index.mine.IndexPageChangeListener
import app.features.index.mine.IndexPageSwitchLambda
import app.features.index.mine.IndexTabClickListener
import app.etc.aftersales.ComplaintServiceFragment
import app.etc.aftersales.CustomerServiceFragment
import app.etc.aftersales.EtcAfterSalesFragment
import app.etc.aftersales.EtcRechargeFragment
import app.etc.aftersales.HighRescueProgressFragment
import app.etc.aftersales.IndexFeaturesFragment
import app.etc.aftersales.QueryServiceFragment
import app.home.service.ViewUtils
import app.webview.viewmodel.IndexViewModel
import app.webview.viewmodel.ProfileViewModel
import app.utils.statusbar.StatusBarUtil
import com.app.features.index.view.CustomTabProvider
import com.app.features.webview.R
import com.app.library.tools.components.utils.EventObserver
import com.privevia.log.LogUtil
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import kotlinx.android.synthetic.main.fragment_index.*
import java.util.concurrent.TimeUnit

class IndexFragment : HintFragment() {
    
    /**
     * Null until onViewCreated; updateTabSelection and the first-tab styling use !!, so calling
     * them before the view exists throws a NullPointerException.
     */
    var tabProvider: CustomTabProvider? = null
    /**
     * Index of the highlighted tab in adapter order; the default 0 matches the first tab that
     * onViewCreated styles as selected.
     */
    var selectedTab = 0
    // Last applied page style; 0 means no style has been applied yet
    private var themeMode = 0
    val logTag = "IndexFragment"
    /**
     * Scoped to this fragment, while indexViewModel below comes from activityViewModels and is the
     * instance the hosting activity and its other fragments share.
     */
    private val featureViewModel by viewModels<ProfileViewModel>(
        factoryProducer = { ViewUtils.provideViewModelFactory(this@IndexFragment) }
    )
    val indexViewModel by activityViewModels<IndexViewModel>(
        factoryProducer = { ViewUtils.provideViewModelFactory(this@IndexFragment) }
    )
    /**
     * Values 1, 2 and 3 pick their own branch in applyStyle; any other value falls to the else
     * branch, which records themeMode as 4.
     */
    var pageStyle = 1
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout and the view ids used below come from the app module's R class, while
        // strings, colours, dimensions and mipmaps come from the imported R.
        return inflater.inflate(com.privevia.nmairrecharge.R.layout.fragment_index, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtil.i(logTag, "onViewCreated")
        // The order of these adds fixes the page indices. Index 0 is IndexFeaturesFragment, and
        // selectedTab and tabViews use the same numbering.
        val adapterPager = FragmentPagerItems(requireContext())
        adapterPager.add(
            FragmentPagerItem.of(
                getString(R.string.index_index),
                IndexFeaturesFragment::class.java
            )
        )
        adapterPager.add(
            FragmentPagerItem.of(
                getString(R.string.index_etc_recharge),
                EtcRechargeFragment::class.java
            )
        )
        adapterPager.add(
            FragmentPagerItem.of(
                getString(R.string.index_etc_after_sales),
                EtcAfterSalesFragment::class.java
            )
        )
        adapterPager.add(
            FragmentPagerItem.of(
                getString(R.string.index_query_service),
                QueryServiceFragment::class.java
            )
        )
        adapterPager.add(
            FragmentPagerItem.of(
                getString(R.string.index_complaint_service),
                ComplaintServiceFragment::class.java
            )
        )
        
        val customerServiceParam = Bundle()
        customerServiceParam.putString(
            "show_url",
            "https://h5.example:8443/h5/no_equipment.html"
        )
        customerServiceParam.putBoolean("add_mar_top", true)
        // Sixth page, index 5.
        adapterPager.add(
            FragmentPagerItem.of(
                getString(R.string.index_customer_service),
                CustomerServiceFragment::class.java
            )
        )

        val complaintServiceParam = Bundle()
        complaintServiceParam.putString(
            "show_url",
            "https://h5.example:8443/h5/no_equipment.html"
        )
        complaintServiceParam.putBoolean("add_mar_top", true)
        val rescueProgressParam = Bundle()
        rescueProgressParam.putString(
            "show_url",
            "https://h5.example:8443/h5/no_equipment.html"
        )
        rescueProgressParam.putBoolean("add_mar_top", true)
        // Seventh and last page, index 6.
        adapterPager.add(
            FragmentPagerItem.of(
                getString(R.string.tv_high_rescue),
                HighRescueProgressFragment::class.java
            )
        )
        
        // Uses childFragmentManager, so the page fragments belong to this fragment and go away
        // with it.
        val adapter = FragmentPagerItemAdapter(childFragmentManager, adapterPager)

        vp_index_features.adapter = adapter
        // A limit equal to the page count (7) keeps every page alive once it is created, so
        // switching tabs does not recreate pages, at the cost of holding all seven in memory.
        vp_index_features.offscreenPageLimit = adapterPager.size
        // The custom tab view must be set before setViewPager, because SmartTabLayout builds its
        // tab views when the pager is attached.
        tabProvider = CustomTabProvider(
            requireContext(),
            com.privevia.nmairrecharge.R.layout.custom_flow_tab_title_text,
            com.privevia.nmairrecharge.R.id.custom_flow_text
        )
        stl_tab.setCustomTabView(tabProvider)
        stl_tab.setViewPager(vp_index_features)
        
        // Top padding equal to the status bar height pushes the tabs below the status bar; the
        // right padding of dp_55 keeps the tabs out of that strip on the right.
        stl_tab.setPadding(0, ViewUtils.getStatusBarHeight(requireContext()), resources.getDimensionPixelSize(R.dimen.dp_55), 0)
        iv_app_menu.setPadding(0, ViewUtils.getStatusBarHeight(requireContext()), 0, 0)
        
        // Gives the first tab the selected look with the current pageStyle, matching selectedTab
        // 0, before any page-change event has fired.
        ViewUtils.styleText(requireContext(), tabProvider!!.tabViews[0], true, pageStyle)
        stl_tab.setOnTabClickListener(IndexTabClickListener())
        stl_tab.setOnPageChangeListener(IndexPageChangeListener(this))
        
        // throttleFirst passes the first click and drops the rest for one second: taps at 0.0 s,
        // 0.4 s and 1.2 s yield two events, at 0.0 s and 1.2 s.
        iv_app_menu.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(
                IndexMenuClickConsumer(this),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            ).also {
                // The subscription is handed to addDisposable so that it is released together with
                // the fragment's other subscriptions.
                addDisposable(it)
            }

    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs after onViewCreated, so the tabs and tabProvider already exist; observing with
     * viewLifecycleOwner stops delivery once the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        indexViewModel.color.observe(viewLifecycleOwner, EventObserver(IndexColorSwitchLambda(this)))
        indexViewModel.selection.observe(viewLifecycleOwner, EventObserver(IndexPageSwitchLambda(this)))
    }
    
    /**
     * Gives the tab at selectedTab the selected style and every other tab the unselected one, all
     * with the current pageStyle; with selectedTab 2 and seven tabs, tab 2 is selected and six are
     * not, and an index outside 0 to 6 leaves none selected.
     */
    fun updateTabSelection() {
        for (index in tabProvider!!.tabViews.indices) {
            if (index == selectedTab) {
                ViewUtils.styleText(requireContext(), tabProvider!!.tabViews[index], true, pageStyle)
            } else {
                ViewUtils.styleText(requireContext(), tabProvider!!.tabViews[index], false, pageStyle)
            }
        }
    }
    
    /**
     * Named companion, so callers reach applyStyle as IndexFragment.applyStyle(fragment) and pass
     * the fragment in explicitly.
     */
    companion object IndexColorUtils {
        // Applies menu icon, tab and status bar colours for the current page style, once per style change
        fun applyStyle(indexFragment: IndexFragment) {
            // Example: pageStyle 2 applied twice repaints only the first time, since themeMode is
            // then 2; pageStyle 5 followed by 7 also repaints once, because both map to themeMode
            // 4.
            when (indexFragment.pageStyle) {
                1 -> {
                    // themeMode is updated before the repaint, so a repeat call with the same
                    // style does nothing.
                    if (indexFragment.themeMode != 1) {
                        indexFragment.themeMode = 1
                        indexFragment.iv_app_menu.setImageResource(R.mipmap.icon_main_menu)
                        indexFragment.stl_tab.setSelectedIndicatorColors(ContextCompat.getColor(indexFragment.requireContext(), R.color.white))
                        indexFragment.stl_tab.setDefaultTabTextColor(ContextCompat.getColor(indexFragment.requireContext(), R.color.custom_tab_color))
                        indexFragment.stl_tab.setBackgroundColor(ContextCompat.getColor(indexFragment.requireContext(), R.color.transparent))
                        // Restyles every tab after the colours change so the selected and
                        // unselected text follow the new pageStyle; this needs tabProvider to be
                        // set, which is why it only works once the view exists.
                        indexFragment.updateTabSelection()
                        indexFragment.stl_tab.invalidate()
                        // Style 1 is the only style that sets a black status bar and a white
                        // indicator; all four branches pass true to both light-bar calls.
                        StatusBarUtil.setStatusBarColor(indexFragment.requireActivity(), ContextCompat.getColor(indexFragment.requireContext(), R.color.black))
                        StatusBarUtil.setLightStatusBar(indexFragment.requireActivity().window, true)
                        StatusBarUtil.setLightNavigationBar(indexFragment.requireActivity().window, true)
                    }
                }
                2 -> {
                    // Style 2 and the else branch share the menu icon, indicator and text colours
                    // and differ only in the tab bar background, which is transparent here.
                    if (indexFragment.themeMode != 2) {
                        indexFragment.themeMode = 2
                        indexFragment.iv_app_menu.setImageResource(R.mipmap.icon_main_menuw)
                        indexFragment.stl_tab.setSelectedIndicatorColors(ContextCompat.getColor(indexFragment.requireContext(), R.color.color_ffa255))
                        indexFragment.stl_tab.setDefaultTabTextColor(ContextCompat.getColor(indexFragment.requireContext(), R.color.custom_tab_color_two))
                        indexFragment.stl_tab.setBackgroundColor(ContextCompat.getColor(indexFragment.requireContext(), R.color.transparent))
                        indexFragment.updateTabSelection()
                        indexFragment.stl_tab.invalidate()
                        StatusBarUtil.setStatusBarColor(indexFragment.requireActivity(), ContextCompat.getColor(indexFragment.requireContext(), R.color.white))
                        StatusBarUtil.setLightStatusBar(indexFragment.requireActivity().window, true)
                        StatusBarUtil.setLightNavigationBar(indexFragment.requireActivity().window, true)
                    }
                }
                3 -> {
                    // Style 3 has its own indicator and default text colours and a transparent tab
                    // bar.
                    if (indexFragment.themeMode != 3) {
                        indexFragment.themeMode = 3
                        indexFragment.iv_app_menu.setImageResource(R.mipmap.icon_main_menuw)
                        indexFragment.stl_tab.setSelectedIndicatorColors(ContextCompat.getColor(indexFragment.requireContext(), R.color.color_333333))
                        indexFragment.stl_tab.setDefaultTabTextColor(ContextCompat.getColor(indexFragment.requireContext(), R.color.color_837753))
                        indexFragment.stl_tab.setBackgroundColor(ContextCompat.getColor(indexFragment.requireContext(), R.color.transparent))
                        indexFragment.updateTabSelection()
                        indexFragment.stl_tab.invalidate()
                        StatusBarUtil.setStatusBarColor(indexFragment.requireActivity(), ContextCompat.getColor(indexFragment.requireContext(), R.color.white))
                        StatusBarUtil.setLightStatusBar(indexFragment.requireActivity().window, true)
                        StatusBarUtil.setLightNavigationBar(indexFragment.requireActivity().window, true)
                    }
                }
                else -> {
                    // The only branch that gives the tab bar an opaque white background.
                    if (indexFragment.themeMode != 4) {
                        indexFragment.themeMode = 4
                        indexFragment.iv_app_menu.setImageResource(R.mipmap.icon_main_menuw)
                        indexFragment.stl_tab.setSelectedIndicatorColors(ContextCompat.getColor(indexFragment.requireContext(), R.color.color_ffa255))
                        indexFragment.stl_tab.setDefaultTabTextColor(ContextCompat.getColor(indexFragment.requireContext(), R.color.custom_tab_color_two))
                        indexFragment.stl_tab.setBackgroundColor(ContextCompat.getColor(indexFragment.requireContext(), R.color.white))
                        indexFragment.updateTabSelection()
                        indexFragment.stl_tab.invalidate()
                        StatusBarUtil.setStatusBarColor(indexFragment.requireActivity(), ContextCompat.getColor(indexFragment.requireContext(), R.color.white))
                        StatusBarUtil.setLightStatusBar(indexFragment.requireActivity().window, true)
                        StatusBarUtil.setLightNavigationBar(indexFragment.requireActivity().window, true)
                    }
                }
            }
        }
    }
}
