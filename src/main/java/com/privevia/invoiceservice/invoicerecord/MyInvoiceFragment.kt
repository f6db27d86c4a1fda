/*
 * Shows the invoice list as two ViewPager pages, merged and single, under a TabLayout whose tabs
 * each get a custom title-and-underline view. initView connects the pager adapter to the tab
 * layout, then fills each generated tab with an inflated item view and styles it by whether it is
 * the selected tab. Later selection changes go to InvoiceTabSelectionListener, which receives this
 * fragment. updateTabStyle holds the selected and unselected looks. The view model is shared at
 * navigation-graph level.
 */
package com.privevia.invoiceservice.invoicerecord

import app.hintdialog.setFullScreenToolBarAndStatusBar
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.navGraphViewModels
import app.invoice.adapter.InvoiceListPagerAdapter
import app.invoice.order.InvoiceViewModel
import app.invoice.ui.InvoiceTabSelectionListener
import com.app.features.base.base.BaseArchitectureFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.databinding.MakeInvoiceFragmentBinding
import com.privevia.nmairrecharge.R

/**
 * 开票列表Fragment

 */
class MyInvoiceFragment : BaseArchitectureFragment(R.layout.make_invoice_fragment) {
   
    /**
     * Scoped to the makeInvoiceFragment navigation graph, so fragments in that graph get the same
     * instance while the graph is on the back stack. If that graph is not on the back stack, the
     * lookup throws.
     */
    val viewModel: InvoiceViewModel by navGraphViewModels(R.id.makeInvoiceFragment)

    private val viewBinding: MakeInvoiceFragmentBinding by FragmentViewBindingDelegate(MakeInvoiceBinder)

    object MakeInvoiceBinder : (View) -> MakeInvoiceFragmentBinding {
        override fun invoke(p1: View): MakeInvoiceFragmentBinding {
           return MakeInvoiceFragmentBinding.bind(p1)
        }

    }
    /**
     * Kept lazy because getString needs an attached context, which a property initializer would
     * not have. The order must match the adapter's pages, since title i is put on tab i.
     */
    val tabTitles  = lazy {
        listOf(
            getString(R.string.invoice_merge),
            getString(R.string.invoice_single),
        )
    }

    override fun initArguments() {
        requireView().findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout)
            ?.setBackgroundColor(Color.TRANSPARENT)
        
        setFullScreenToolBarAndStatusBar(getString(R.string.my_invoice_list_title), com.app.features.webview.R.color.color_3c93ff)
     
        
        val window = requireActivity().window
        window.navigationBarColor = Color.WHITE
    }
    
    override fun initView() {
        
        // A fixed flag, used together with its negation below to pick the selected or unselected
        // style.
        val isSelected = true
        with(viewBinding) {
            // childFragmentManager makes the page fragments children of this fragment, so they
            // follow its lifecycle.
            invoiceViewpager.adapter = InvoiceListPagerAdapter(childFragmentManager)
            
            // 将 TabLayout 与 ViewPager 关联
            invoiceTablayout.setupWithViewPager(invoiceViewpager)
            // 设置每个 Tab 的自定义视图
            for (i in tabTitles.value.indices) {
                val title = tabTitles.value[i]
                // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be
                // set after that call. getTabAt returns null if the adapter has fewer pages than
                // titles, and that title is then skipped.
                invoiceTablayout.getTabAt(i)?.apply {
                    // 通过布局文件创建自定义视图
                    val customView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_invoice_page_tab, this.view, false)
                    
                    // 设置Tab的标题
                    customView.findViewById<AppCompatTextView>(R.id.tab_title).text = title
                    
                    // 设置自定义视图到Tab
                    this.customView = customView
                    
                    // Compares against the pager's current item, normally 0 here. Tab 0 then gets
                    // bold highlighted text with its underline shown, and tab 1 gets regular grey
                    // text with no underline.
                    if (i == invoiceTablayout.selectedTabPosition) updateTabStyle(this,isSelected)
                    else updateTabStyle(this,!isSelected)
                }
            }
            invoiceTablayout.addOnTabSelectedListener(InvoiceTabSelectionListener(this@MyInvoiceFragment))
        }

    }
    
    
    

    
    /**
     * Safe calls make each step do nothing when the tab, its custom view or the child view is
     * missing. The underline is set INVISIBLE rather than GONE, so unselected tabs keep the same
     * layout size as the selected one.
     */
    fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // 获取自定义视图的 TextView
        val tabTitle = tab?.customView?.findViewById<AppCompatTextView>(R.id.tab_title)
        
        if (isSelected) {
            // 设置选中状态的字体样式（加粗）
            tabTitle?.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            tabTitle?.setTextColor(resources.getColor(com.app.features.webview.R.color.color_4565FA))  // 选中的颜色
            
        } else {
            // 重置非选中状态的样式（常规字体）
            tabTitle?.setTextColor(resources.getColor(com.app.features.webview.R.color.color_333333))  // 非选中的颜色
            tabTitle?.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
        // 显示或隐藏下划线
        (tab?.customView?.findViewById<View>(com.app.features.webview.R.id.selected_line))?.visibility =
            if (isSelected) View.VISIBLE else View.INVISIBLE
    }
    
    /** 动态绑定生命周期事件和代码块 避免重复点击*/
    override fun initListeners() {
        
        
    }
    
    override fun initObservers() {
      
    
    }
    
    
    override fun initLiveData() {
    
    
    }
    
    
    override fun onDestroyView() {
        super.onDestroyView()
        
    }
}
