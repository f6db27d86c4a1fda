/*
 * Builds the ETC order record screen from a white toolbar and status bar strip, plus a tab layout
 * bound to a view pager whose pages come from RecordPagerAdapter. Each tab gets a custom view with
 * its title, and updateTabStyle switches between the selected and unselected look. Tab changes go
 * to RecordTabListener, and two text views get NavigateClickListener with indexes 0 and 1. Each
 * time the view lifecycle starts, RecordLoadingTask.load runs in a coroutine.
 */
package com.app.features.mine.operation.etcorder

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.etc.order.adapter.RecordPagerAdapter
import app.mine.etcorder.ui.BackClickListener5
import app.mine.etcorder.ui.HeightObserver3
import app.mine.etcorder.ui.RecordLoadingTask
import app.mine.etcorder.ui.RecordTabListener
import com.app.features.mine.operation.databinding.FragmentEtcorderRecordBinding
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import kotlinx.coroutines.launch
import unnamed.NavigateClickListener

/**
 * ETC订单记录，按状态分标签页
 */
class EtcOrderRecordFragment : HintFragment(R.layout.fragment_etcorder_record) {
    private val viewBinding : FragmentEtcorderRecordBinding by FragmentViewBindingDelegate(FragmentEtcorderRecordBinding::bind)

    /**
     * Built lazily so getString runs only once the fragment is attached; entry i titles tab i, so
     * the order must match the pager's pages.
     */
    private val tabTitles : ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.no_submit),//待提交
            getString(R.string.no_active),//待激活
            getString(R.string.actived)//已激活
        )

    }

    private var pagerAdapter: RecordPagerAdapter? = null

    //tab样式
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        val titleView = tab?.customView?.findViewById<TextView>(R.id.tab_title)
        val textColor = if (isSelected) {
            ContextCompat.getColor(requireContext(), R.color.color_333333) // 选中的文字颜色
        } else {
            ContextCompat.getColor(requireContext(), R.color.color_000000) // 未选中的文字颜色
        }
        titleView?.setTextColor(textColor)
        //选中字体变大
        val textSize = if (isSelected) {
            // complexToFloat gives the dimension's own number, not pixels, and the textSize setter
            // reads that number as sp.
            val value = TypedValue()
            Utils.getApp().resources.getValue(R.dimen.sp_15, value, true)
            TypedValue.complexToFloat(value.data) // 选中时的字体大小
        } else {
            val value = TypedValue()
            Utils.getApp().resources.getValue(R.dimen.sp_13, value, true)
            TypedValue.complexToFloat(value.data) // 未选中时的字体大小
        }
        titleView?.textSize = textSize
        val redLine = tab?.customView?.findViewById<View>(R.id.selected_line)
        redLine?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化状态栏的高度
        val statusBar = requireView().findViewById<View>(R.id.vv_status_bar)
        StatusBarHelper.topInset.observe(viewLifecycleOwner, HeightObserver3(statusBar))
        val mToolBar = requireView().findViewById<Toolbar>(R.id.common_toolbar)
        val title = requireView().findViewById<AppCompatTextView>(R.id.tv_title)
        mToolBar?.setNavigationIcon(R.mipmap.ic_back_black)
        mToolBar?.setNavigationOnClickListener(BackClickListener5(this))
        StatusBarHelper.setLightStatusBars(requireActivity(),true)
        title?.setTextColor( ContextCompat.getColor(requireContext(), R.color.color_000000))
        mToolBar?.setBackgroundColor( ContextCompat.getColor(requireContext(), R.color.color_ffffff))
        statusBar.setBackgroundColor(ContextCompat .getColor(requireContext(), R.color.color_ffffff) )
        title?.text = getString(R.string.etc_order)

        // childFragmentManager keeps the page fragments nested inside this fragment.
        pagerAdapter = RecordPagerAdapter(childFragmentManager)
        viewBinding.recordViewpager.apply {
            adapter = pagerAdapter
        }
        // Tabs are created from the adapter here, so titles can only be applied after this line;
        // getTabAt returns null for any title beyond the adapter's page count.
        viewBinding.etcorderTabLayout.setupWithViewPager(viewBinding.recordViewpager)

        tabTitles.forEachIndexed { index, title ->
            viewBinding.etcorderTabLayout.getTabAt(index)?.apply {
                customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_etcorder_record_tab, this.view , false).apply {
                        findViewById<AppCompatTextView>(R.id.tab_title).text = title
                    }
            }
            // Right after setup, selectedTabPosition is normally 0, so the first tab gets the
            // selected style and the others the plain one.
            if (index == viewBinding.etcorderTabLayout.selectedTabPosition) {
                updateTabStyle(viewBinding.etcorderTabLayout.getTabAt(index), true) // 选中第一个
            } else {
                updateTabStyle(viewBinding.etcorderTabLayout.getTabAt(index), false)
            }
        }
        viewBinding.textTwo.setOnClickListener(NavigateClickListener(0, this))
        viewBinding.textOne.setOnClickListener(NavigateClickListener(1, this))
        viewBinding.etcorderTabLayout.addOnTabSelectedListener(RecordTabListener(this))
        // Attached to the view lifecycle, so onStart fires on every return to the started state,
        // reloading each time, and the observer goes away with the view; the coroutine itself runs
        // in the fragment's own lifecycleScope.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                lifecycleScope.launch { with(RecordLoadingTask(this@EtcOrderRecordFragment)) { load() } }
            }
        })
    }

}
