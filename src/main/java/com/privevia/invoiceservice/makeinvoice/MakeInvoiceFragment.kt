/*
 * Builds an invoice screen with three tabs over a ViewPager whose pages come from
 * InvoicePagerAdapter. initArguments styles the app bar, toolbar, status bar and navigation bar.
 * initView attaches the adapter, links the TabLayout to the pager, then gives each tab a custom
 * title view styled by updateTabStyle. InvoiceTabSelectionListener is passed this fragment, so
 * updateTabStyle stays public for it. The view model is held in the back-stack entry of
 * makeInvoiceFragment rather than in this fragment's own store.
 */
package com.privevia.invoiceservice.makeinvoice

import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.invoice.adapter.InvoicePagerAdapter
import app.invoice.makebill.InvoiceTabSelectionListener
import app.invoice.order.InvoiceViewModel
import com.app.features.base.base.BaseArchitectureFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.MakeInvoiceFragmentBinding
import com.privevia.nmairrecharge.R

class MakeInvoiceFragment :
    BaseArchitectureFragment(R.layout.make_invoice_fragment) {


    override fun initArguments() {
        // requireView throws if no view exists yet, so this must run after the view is created;
        // the safe call skips a missing app bar.
        requireView().findViewById<AppBarLayout>(R.id.abl_layout)?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        (getString(R.string.make_invoice_title)).let {
            setFullScreenToolBarAndStatusBar(it,R.color.color_3c93ff)
        }
        requireActivity().window.navigationBarColor = Color.WHITE

    }

    /**
     * Lazy, so the NavController is looked up only on first use; getBackStackEntry throws if
     * makeInvoiceFragment is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.makeInvoiceFragment)
    }

    private val viewModel by createViewModelLazy(
        InvoiceViewModel::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelProviderFactory },
    )

    override fun initView() {

        viewBinding.invoiceViewpager.adapter= InvoicePagerAdapter(childFragmentManager)
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be set after
        // this call or they would be dropped.
        viewBinding.invoiceTablayout.setupWithViewPager(viewBinding.invoiceViewpager)
        // 遍历每个标签，为每个标签设置布局和内容
        for ((index, tabTitle) in tabTitles.withIndex()) {
            // getTabAt returns null when the adapter has fewer pages than there are titles; the
            // null case skips inflation.
            val tab = viewBinding.invoiceTablayout.getTabAt(index)
            if (tab != null) {
                // 加载布局文件
                val customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_invoice_page_tab, tab.view, false)

                // 获取 Tab 的标题视图
                val tabTitleView: AppCompatTextView = customView.findViewById(R.id.tab_title)
                tabTitleView.text = tabTitle // 设置标签标题
                tab.customView = customView // 设置自定义视图给 TabLayout
            }
            // 初始化标签样式
            if (index == viewBinding.invoiceTablayout.selectedTabPosition) {
                updateTabStyle(tab, true)
            } else {
                updateTabStyle(tab, false)
            }
        }

        // 添加标签选择改变时的样式更新
        viewBinding.invoiceTablayout.addOnTabSelectedListener(InvoiceTabSelectionListener(this))
    }

    /**
     * Both views are looked up by id in the custom view, so tabs without one are ignored.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        val tabTitleView: AppCompatTextView? = tab?.customView?.findViewById(R.id.tab_title)
        if (isSelected) {
            // 设置选中标签样式
            tabTitleView?.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            tabTitleView?.setTextColor(resources.getColor(R.color.color_4565FA))
        } else {
            // 设置未选中标签样式
            tabTitleView?.setTextColor(resources.getColor(R.color.color_333333))
            tabTitleView?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
        val tabSelectedLine: View? = tab?.customView?.findViewById(R.id.selected_line)
        // INVISIBLE keeps the line's space, so the tab height stays the same when the selection
        // changes.
        tabSelectedLine?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    override fun initListeners() {

    }

    val viewBinding by FragmentViewBindingDelegate(MakeInvoiceFragmentBinding::bind)

    /**
     * Lazy, because getString needs an attached context; list order maps to tab indices 0, 1 and
     * 2.
     */
    private val tabTitles by lazy {
        listOf(
            getString(R.string.makeinvoice_vehcle),
            getString(R.string.makeinvoice_phonepay),
            getString(R.string.makeinvoice_bill)
        )
    }

    override fun initObservers() {

    }

    override fun initLiveData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
