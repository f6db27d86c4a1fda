/*
 * Shows the result of a toll fee-rate query, reading everything from a TollStationViewModel shared
 * across the feerateQueryFragment navigation graph. onViewCreated styles the toolbar and status
 * bar, fills in the vehicle class, fee amounts, entrance and exit names and the station count,
 * then attaches the list adapter. Two view-lifecycle observers tie an adapter data observer to the
 * view's lifetime and, on start, clear the loading flag after three seconds. The loading LiveData
 * drives TollListVisibilityObserver, and every full data change on the adapter posts
 * DividerViewsRunnable.
 */
package com.app.features.query.service.feerate

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.feerate.query.DividerViewsRunnable
import app.feerate.query.FeeDetailToggleListener
import app.feerate.query.FeeRateBackClickListener
import app.feerate.query.FeeRateViewHeightObserver
import app.feerate.query.TollListVisibilityObserver
import app.tollstation.adapter.TollstationDetailAdapter
import app.blacklist.query.TollStationViewModel
import com.app.features.query.service.databinding.FragmentFeeratequeryResultBinding
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeerateQueryResultFragment : HintFragment(R.layout.fragment_feeratequery_result) {
    /**
     * Scoped to the navigation graph, so this instance and its query state are the same ones the
     * other screens in that graph see.
     */
    val viewModel by navGraphViewModels<TollStationViewModel>(R.id.feerateQueryFragment)
    val viewBinding: FragmentFeeratequeryResultBinding by FragmentViewBindingDelegate(FragmentFeeratequeryResultBinding::bind)
    /**
     * Stays null until onViewCreated creates it, so callers use safe calls.
     */
    var tollstationAdapter: TollstationDetailAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vv_status_bar = requireView().findViewById<View>(R.id.vv_status_bar)
        // Every topInset value is handed to FeeRateViewHeightObserver along with the status bar
        // spacer view, for as long as the view lifecycle is active.
        StatusBarHelper.topInset.observe(viewLifecycleOwner, FeeRateViewHeightObserver(vv_status_bar))
        // 初始化 Toolbar
        val toolbar: Toolbar? = requireView().findViewById(R.id.common_toolbar)
        val tvTitle: AppCompatTextView? = requireView().findViewById(R.id.tv_title)
        toolbar?.setNavigationIcon(R.mipmap.ic_back_black)
        toolbar?.setNavigationOnClickListener(FeeRateBackClickListener(this@FeerateQueryResultFragment))
        // Dark status bar icons, to match the white toolbar and spacer set below.
        StatusBarHelper.setLightStatusBars(requireActivity(), true)
        tvTitle?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_000000))
        toolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_ffffff))
        vv_status_bar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_ffffff))
        tvTitle?.text = getString(R.string.feerate_query)

        // 初始化布局
        viewBinding.vehicleClass.text = viewModel.vehicleClassName.value?:""

        // The total is in fen, as both conversions to yuan show; for example, 1234 fen gives a
        // discounted 1234 × 0.95 = 1172.3, and dividing by 100 with "%.2f" prints "11.72元".
        val debitCardFee: Int = viewModel.calculateTotalFee()
        // 记账卡和储值卡均按 95 折显示
        val valueCardFee: Double = (viewModel.calculateTotalFee()) * 0.95
        val minimumMoneyText = StringUtil.fenIntToYuanStr(debitCardFee) + "元"
        val discountText = String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", valueCardFee / 100.0f) + "元"
        val minimumMoneySpan = SpannableString(minimumMoneyText)
        // The span covers only the last character, the "元" unit, so just that character is shown
        // at the dp_13 size.
        minimumMoneySpan.setSpan(
            AbsoluteSizeSpan(Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_13)),
            minimumMoneyText.length - 1, minimumMoneyText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        viewBinding.minimumMoney.text = minimumMoneySpan
        val discountSpan = SpannableString(discountText)
        discountSpan.setSpan(
            AbsoluteSizeSpan(Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_12)),
            discountText.length - 1, discountText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Debit card and value card both show the same discounted figure.
        viewBinding.debitcardDiscount.text = discountSpan
        viewBinding.valuecardDiscount.text = discountSpan

        viewBinding.entranceText.text = viewModel.startStation.value?.name?:""
        viewBinding.exitText.text = viewModel.terminalStation.value?.name?:""
        viewBinding.tollstationList.layoutManager = LinearLayoutManager(requireContext())
        tollstationAdapter = TollstationDetailAdapter()
        viewBinding.tollstationList.adapter = tollstationAdapter

        // If the count is missing or not numeric, toIntOrNull falls back to 0.
        viewBinding.tollIntervalscount.text = "总经过${viewModel.feeRate?.tollIntervalsCount?.toIntOrNull()?:0}个收费站"
        viewBinding.feerateQueryinfoLayout1.setOnClickListener(FeeDetailToggleListener(this@FeerateQueryResultFragment))

        // 通常的生命周期观察用法
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                tollstationAdapter?.registerAdapterDataObserver(adapterDataObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                tollstationAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
            }
        })

        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                // This is the fragment's lifecycleScope, not the view's, and a new three-second
                // timer starts on every onStart, whether or not the data has arrived.
                lifecycleScope.launch {
                    delay(3000)
                    viewModel.loading.value = false
                }
            }
        })

        // When loading turns false after the delay, TollListVisibilityObserver receives it and
        // updates the list area.
        viewModel.loading.observe(viewLifecycleOwner, TollListVisibilityObserver(this@FeerateQueryResultFragment))
    }

    /**
     * As a property, this is created with the fragment, so it already exists when the onCreate
     * callback above registers it.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // onChanged fires only for whole-dataset notifications, not for item-range changes.
        override fun onChanged() {
            super.onChanged()
            // The runnable runs 50 ms later on the UI thread; requireView throws if the view is
            // already gone by the time onChanged runs.
            requireView().postDelayed(DividerViewsRunnable(this@FeerateQueryResultFragment), 50)
        }
    }
}
