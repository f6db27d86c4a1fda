/*
 * Shows a read-only owner information screen built from the order detail already held by a view
 * model shared with the order detail destination. When the view is created, the status bar spacer
 * and toolbar are styled white with black title text. A spacer and five label-value rows are then
 * added to the root layout, each filled once from the current order detail value. The shared view
 * model needs the order detail destination on the navigation back stack before it is first read.
 * Each time the view lifecycle starts, a loading task is created inside a coroutine.
 */
package com.app.features.mine.operation.etcorder

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.account.bind.viewmodel.OrderDetailViewModel
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.features.webview.compose.ShowTextCompose
import app.mine.etcorder.ui.BackClickListener
import app.mine.etcorder.ui.UserDetailLoadingTask
import app.mine.etcorder.ui.ViewHeightObserver
import app.order.labels.CertificateType
import com.blankj.utilcode.util.Utils
import com.app.features.mine.operation.databinding.FragmentEtcorderRecordUserdetailBinding
import com.app.features.webview.R
import com.app.library.tools.components.utils.StringUtil
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import kotlinx.coroutines.launch

/**
 * 车主信息
 */
class EtcOrderRecordUserDetailFragment :
    HintFragment(com.privevia.nmairrecharge.R.layout.fragment_etcorder_record_userdetail) {
    private val viewBinding by FragmentViewBindingDelegate(FragmentEtcorderRecordUserdetailBinding::bind)
    /**
     * Lazy, so the lookup runs on first use of viewModel in onViewCreated; getBackStackEntry
     * throws IllegalArgumentException if the order detail destination is not on the back stack.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(com.privevia.nmairrecharge.R.id.etcOrderRecordDetailFragment) }

    // The view model is shared with the order detail screen through its back stack entry
    private val viewModel by createViewModelLazy(
        OrderDetailViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { backStackEntry.defaultViewModelProviderFactory }
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val paddingStatusBar = requireView().findViewById<View>(R.id.vv_status_bar)
        val statusBarHelper = StatusBarHelper
        // Observing with viewLifecycleOwner ties the subscription to this view instance, so it
        // ends when the view is destroyed, not when the fragment is.
        statusBarHelper.topInset.observe(
            viewLifecycleOwner,
            ViewHeightObserver(paddingStatusBar)
        )
        // Toolbar and title are looked up as nullable and every later use is guarded, so a layout
        // without them still renders the rows.
        val toolbar = requireView().findViewById<Toolbar?>(R.id.common_toolbar)
        val titleView = requireView().findViewById<AppCompatTextView?>(R.id.tv_title)
        toolbar?.setNavigationIcon(R.mipmap.ic_back_black)
        toolbar?.setNavigationOnClickListener(BackClickListener(this))
        statusBarHelper.setLightStatusBars(requireActivity(), true)
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_000000))
        }
        toolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_ffffff))
        paddingStatusBar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_ffffff
            )
        )
        if (titleView != null) {
            titleView.text = getString(R.string.vehicle_owner_info)
        }
        val content = viewBinding.etcorderUserdetailRoot
        val lineHeight = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_9)
        // Inflating with content as parent but attachToRoot false gives the line layout params
        // generated by content without adding it, so they can be adjusted before the explicit
        // addView below.
        val line = LayoutInflater.from(content.context)
            .inflate(R.layout.compose_line, content, false)
        line.setBackgroundColor(Color.TRANSPARENT)
        var layoutParams = line.getLayoutParams()
        // Height and margins are only overridden when the params are LinearLayout params; any
        // other type keeps its inflated values.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.height = lineHeight
            layoutParams.topMargin = 0
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            layoutParams.bottomMargin = 0
        }
        if (layoutParams != null) {
            line.setLayoutParams(layoutParams)
        }
        content.addView(line)
        content.addView(ShowTextCompose().apply {
            title = getString(R.string.owner_name_title)
            // Rows read orderDetail once at view creation, so a later change to the value does not
            // refresh them; a null detail or field shows an empty string.
            text = viewModel.orderDetail.value?.name ?: ""
            backgroundColor = Color.WHITE
        }.createView(content, viewLifecycleOwner))
        content.addView(ShowTextCompose().apply {
            title = getString(R.string.certificate_type_title)
            text =
                CertificateType.labelOf(viewModel.orderDetail.value?.userIdType) ?: ""
            backgroundColor = Color.WHITE
        }.createView(content, viewLifecycleOwner))
        content.addView(ShowTextCompose().apply {
            title = getString(R.string.identity_card_title)
            // Only userIdType 0 masks the number; other types show it raw. A null detail gives
            // null != 0, so the raw branch runs, idNo is null and the row shows "".
            val idNo =
                if (viewModel.orderDetail.value?.userIdType != 0) viewModel.orderDetail.value?.idNo else StringUtil.identityCardDesensitization(
                    viewModel.orderDetail.value?.idNo
                )
            text = idNo ?: ""
            backgroundColor = Color.WHITE
        }.createView(content, viewLifecycleOwner))
        content.addView(ShowTextCompose().apply {
            title = getString(R.string.phone_title)
            // The phone number is always passed through phoneDesensitization, whatever the
            // certificate type.
            text = StringUtil.phoneDesensitization(viewModel.orderDetail.value?.phone) ?: ""
            backgroundColor = Color.WHITE
        }.createView(content, viewLifecycleOwner))
        content.addView(ShowTextCompose().apply {
            title = getString(R.string.contact_address_title)
            text = viewModel.orderDetail.value?.address ?: ""
            backgroundColor = Color.WHITE
            // The last row turns lineVisible off, unlike the four rows above it.
            lineVisible = false
        }.createView(content, viewLifecycleOwner))
        // The observer is added on every view creation and onStart fires on each start of the
        // view, so the task is created again each time the screen returns to the foreground. The
        // coroutine runs in the fragment's lifecycleScope, not the view's.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                lifecycleScope.launch {
                    UserDetailLoadingTask(this@EtcOrderRecordUserDetailFragment)
                }
            }
        })
    }
}
