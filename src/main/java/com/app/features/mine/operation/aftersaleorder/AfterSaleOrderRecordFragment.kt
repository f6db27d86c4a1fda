/*
 * Shows a white toolbar screen with a status-bar spacer above a four-tab pager of after-sale order
 * records. onViewCreated sizes the spacer from StatusBarHelper.topInset, styles the toolbar, binds
 * OrderPagerAdapter to the ViewPager and links the TabLayout to it. It then gives each tab a
 * custom view titled from tabTitles and styled by updateTabStyle. Later tab changes go to
 * RecordTabSelectedListener, and each time the view lifecycle reaches onStart,
 * RecordFetchCoroutine runs with this fragment.
 */
package com.app.features.mine.operation.aftersaleorder

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.aftersale.recordapply.RecordBackClickListener
import app.aftersale.recordapply.RecordFetchCoroutine
import app.aftersale.recordapply.RecordTabSelectedListener
import app.aftersale.recordapply.ViewHeightObserver
import app.mine.orderrecord.adapter.OrderPagerAdapter
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import com.blankj.utilcode.util.Utils
import com.app.features.mine.operation.databinding.FragmentAftersaleOrderRecordBinding
import com.app.features.webview.R as WebviewR
import com.google.android.material.tabs.TabLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import kotlinx.coroutines.launch

class AfterSaleOrderRecordFragment : HintFragment(R.layout.fragment_aftersale_order_record) {
    private var pagerAdapter: OrderPagerAdapter? = null
    /**
     * List order matches tab positions. getString needs an attached fragment, so the first read
     * has to come after attach, as it does in onViewCreated.
     */
    private val tabTitles: ArrayList<String> by lazy {
        arrayListOf(
            getString(WebviewR.string.aftersale_apply),
            getString(WebviewR.string.aftersale_applying),
            getString(WebviewR.string.aftersale_apply_success),
            getString(WebviewR.string.aftersale_apply_fail)
        )
    }

    private val viewBinding: FragmentAftersaleOrderRecordBinding by FragmentViewBindingDelegate(
        FragmentAftersaleOrderRecordBinding::bind
    )

    /**
     * A selected tab gets color_333333, the sp_15 size and a visible selected_line. Any other tab
     * gets color_000000, sp_13 and a hidden line. With a null tab or no custom view, every safe
     * call skips and nothing changes.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // 更新颜色
        val titleView = tab?.customView?.findViewById<AppCompatTextView>(R.id.tab_title)
        val color = if (isSelected) {
            ContextCompat.getColor(requireContext(), WebviewR.color.color_333333)
        } else {
            ContextCompat.getColor(requireContext(), WebviewR.color.color_000000)
        }
        titleView?.setTextColor(color)

        // 更新字体大小
        val textSize = if (isSelected) {
            val value = TypedValue()
            // Passing true resolves references. complexToFloat keeps only the number and drops the
            // unit, so a dimension declared as 15sp gives 15f, and the textSize setter then
            // applies it as sp.
            Utils.getApp().resources.getValue(WebviewR.dimen.sp_15, value, true)
            TypedValue.complexToFloat(value.data)
        } else {
            val value = TypedValue()
            Utils.getApp().resources.getValue(WebviewR.dimen.sp_13, value, true)
            TypedValue.complexToFloat(value.data)
        }
        titleView?.textSize = textSize
        val view = tab?.customView?.findViewById<View>(WebviewR.id.selected_line)
        // INVISIBLE rather than GONE keeps the line's space, so the tab height stays the same when
        // the selection moves.
        if (isSelected) view?.visibility = View.VISIBLE else view?.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewStatusBar = requireView().findViewById<View>(WebviewR.id.vv_status_bar)
        // The observer is bound to viewLifecycleOwner, so height updates stop once the view is
        // destroyed.
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightObserver(viewStatusBar))
        val toolbar = requireView().findViewById<Toolbar>(WebviewR.id.common_toolbar)
        val tvTitle = requireView().findViewById<AppCompatTextView>(WebviewR.id.tv_title)
        toolbar?.setNavigationIcon(WebviewR.mipmap.ic_back_black)
        toolbar?.setNavigationOnClickListener(RecordBackClickListener(this@AfterSaleOrderRecordFragment))
        StatusBarHelper.setLightStatusBars(requireActivity(), true)
        tvTitle?.setTextColor(ContextCompat.getColor(requireContext(), WebviewR.color.color_000000))
        toolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), WebviewR.color.color_ffffff))
        viewStatusBar.setBackgroundColor(ContextCompat.getColor(requireContext(), WebviewR.color.color_ffffff))
        tvTitle?.text = getString(WebviewR.string.aftersale_order)
        pagerAdapter = OrderPagerAdapter(childFragmentManager)
        viewBinding.recordViewpager.adapter = pagerAdapter
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views must be
        // attached after this call or they would be replaced.
        viewBinding.aftersaleorderTabLayout.setupWithViewPager(viewBinding.recordViewpager)
        // The loop counts tabTitles, not adapter pages. If the adapter has fewer pages, getTabAt
        // returns null and that position is left unstyled.
        for (position in tabTitles.indices) {
            val mTab = viewBinding.aftersaleorderTabLayout.getTabAt(position)
            if (mTab != null) {
                val tabView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_etcorder_record_tab, mTab.view, false)
                val titleTextView: AppCompatTextView =
                    tabView.findViewById(R.id.tab_title) as AppCompatTextView
                titleTextView.text = tabTitles[position]
                mTab.customView = tabView
            }
            // This gives the starting selection its look, because the tab listener is only added
            // after this loop and never sees it.
            if (position == viewBinding.aftersaleorderTabLayout.selectedTabPosition) {
                updateTabStyle(mTab, true)
            } else {
                updateTabStyle(mTab, false)
            }
        }
        viewBinding.aftersaleorderTabLayout.addOnTabSelectedListener(RecordTabSelectedListener(this))
        // onStart fires on every return to the started state, so the fetch runs again each time.
        // It is launched in the fragment's lifecycleScope, not the view's.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                lifecycleScope.launch {
                    RecordFetchCoroutine(this@AfterSaleOrderRecordFragment).invoke()
                }
            }
        })
    }
}
