/*
 * Shows the product list for the ETC registration flow and sends the chosen product on to the
 * order submission screen. The view model comes from the navigation back stack entry, and its
 * repository holds both the product list and the selected product. The list is loaded when the
 * view is created and again on each pull-to-refresh, and the repository's products LiveData is
 * watched through ProductListObserver. A tap in ProductAdapter gives an index, which is turned
 * into a product, stored, and followed by navigation.
 */
package com.app.features.etc.handling

import com.privevia.nmairrecharge.R
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.etc.handling.listeners.ProductListObserver
import app.etc.handling.listeners.SelectProductBackClickListener
import app.etc.handling.listeners.ViewHeightObserver3
import app.select.list.ProductAdapter
import app.vehicle.viewmodel.ProductListViewModel
import app.invoice.steps.StepIndicator
import com.app.features.etc.handling.databinding.FragmentSelectProductBinding
import com.app.library.tools.components.utils.EventObserver
import com.privevia.architecture.ext.FragmentViewBindingDelegate

/**
 * 注册ETC-产品列表
 */
class SelectProductFragment : HintFragment(R.layout.fragment_select_product) {

    /**
     * Lazy because findNavController only works once the fragment is attached; the entry is this
     * fragment's own destination id.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.selectProductFragment) }
    /**
     * Scoping to the back stack entry ties the view model's lifetime to this navigation entry
     * rather than to the fragment's view, so the loaded list and the selection last while the
     * entry stays on the back stack.
     */
    private val viewModel: ProductListViewModel by createViewModelLazy(
            ProductListViewModel::class,
            { backStackEntry.viewModelStore },
            { backStackEntry.defaultViewModelProviderFactory }
    )

    val viewBinding: FragmentSelectProductBinding by FragmentViewBindingDelegate(FragmentSelectProductBinding::bind)
    /**
     * Stays null until onViewCreated sets it when the adapter is attached to the RecyclerView.
     */
    var productAdapter: ProductAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //预设的状态栏
        val placeholder = requireView().findViewById<View>(R.id.vv_status_bar)
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed, even
        // if the fragment instance remains.
        StatusBarHelper.topInset.observe(viewLifecycleOwner, ViewHeightObserver3(placeholder))

        val toolbar = requireView().findViewById<Toolbar>(R.id.common_toolbar)
        val titleTv = requireView().findViewById<AppCompatTextView>(R.id.tv_title)


        toolbar?.setNavigationIcon(R.mipmap.icon_login_back)
        toolbar?.setNavigationOnClickListener(SelectProductBackClickListener(this))
        //设置状态栏文字颜色
        StatusBarHelper.setLightStatusBars(requireActivity(), false)
        //设置标题文字颜色
        titleTv?.setTextColor(Color.WHITE)
        // 设置渐变背景
        toolbar?.setBackgroundResource(R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        // The placeholder gets the same gradient as the toolbar, so the status bar area and
        // toolbar look like one continuous header.
        placeholder.setBackgroundResource(R.drawable.bg_gradient_3f5efb_506cfc_0dp)
        //设置标题
        titleTv?.text =getString(R.string.icbc_etc_handing)

        //配置步骤
        StepIndicator.updateSteps(1,requireView())

        //配置页面RecyclerView
        viewBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_3474f3))
        viewBinding.productList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.productList.adapter = ProductAdapter().also { productAdapter = it }


        //获取产品列表
        viewModel.repository.products.observe(viewLifecycleOwner, ProductListObserver(this))
        // The first load runs on every view creation, and the refresh listener below calls the
        // same method.
        viewModel.loadProductList(requireContext())
        viewBinding.refreshLayout.setOnRefreshListener { viewModel.loadProductList(requireContext()) }


        // ListNo is taken from the fragment arguments if it is non-empty; if it is null or "", the
        // activity intent's ListNo extra is passed instead.
        productAdapter?.clickEvent?.observe(viewLifecycleOwner,EventObserver {
            // orEmpty turns a null list into an empty one, and runCatching turns any failed
            // lookup, such as index 3 on a two-item list, into null instead of throwing.
            val product = runCatching { viewModel.repository.products.value.orEmpty()[it] }.getOrNull()
            viewModel.repository.selectedProduct = product
            //选择套餐后，记录所选套餐并跳转到提交订单页
            findNavController().navigate(R.id.action_selectProductFragment_to_orderSubmitFragment, bundleOf("ListNo" to (arguments?.getString("ListNo").takeIf { it.isNullOrEmpty().not() }
                    ?: requireActivity().intent.getStringExtra("ListNo"))))
        })

    }

    companion object
}
