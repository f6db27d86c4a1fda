/*
 * Shows one after-sale order picked from the record screen's shared list and lets the user enter a
 * reason, choose an action and submit. onViewCreated does all the work: it styles the bars, fills
 * the product card from the order at recordViewModel.lastStatus, then wires the reason field and
 * buttons. Results come back through viewModel LiveData observed with the view lifecycle, and most
 * listeners and handlers receive this fragment.
 */
package com.app.features.mine.operation.aftersaleorder

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import app.base.ui.HintFragment
import app.order.labels.EtcOrderState
import app.display.StatusBarHelper
import app.aftersale.recordapply.ApplyButtonStateObserver
import app.aftersale.recordapply.ApplyReasonFunction
import app.aftersale.recordapply.ApplySubmitResultHandler
import app.aftersale.recordapply.ApplyToastMessageHandler
import app.aftersale.recordapply.BackClickListener
import app.aftersale.recordapply.HeightObserver
import app.aftersale.recordapply.ShortToastReference
import app.aftersale.recordapply.ShowLoadingCoroutine
import app.account.bind.viewmodel.ApplyViewModel
import app.account.bind.viewmodel.OrderListViewModel
import app.ui.common.ext.bindTwoWayText
import com.app.features.mine.operation.databinding.FragmentAftersaleOrderApplyoperationBinding
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.nmairrecharge.R
import kotlinx.coroutines.launch
import unnamed.AfterSaleActionClickListener

class AfterSaleOrderApplyOperationFragment :
    HintFragment(R.layout.fragment_aftersale_order_applyoperation) {

    val viewBinding: FragmentAftersaleOrderApplyoperationBinding by FragmentViewBindingDelegate(
        FragmentAftersaleOrderApplyoperationBinding::bind
    )

    // Both view models are scoped to their destinations' back stack entries
    val viewModel by navGraphViewModels<ApplyViewModel>(R.id.afterSaleOrderApplyOperationFragment)

    /**
     * Shares the order list and selected index with the record destination, which must still be on
     * the back stack when this is first read.
     */
    private val recordViewModel by navGraphViewModels<OrderListViewModel>(R.id.afterSaleOrderRecordFragment)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Typed non-null, so the layout must contain vv_status_bar; the nullable toolbar and title
        // are just skipped when absent.
        val vvStatusBar: View =
            requireView().findViewById(com.app.features.webview.R.id.vv_status_bar)
        StatusBarHelper.topInset.observe(viewLifecycleOwner,
            HeightObserver(vvStatusBar)
        )
        val toolbar: Toolbar? = requireView().findViewById(com.app.features.webview.R.id.common_toolbar)
        val tvTitle: TextView? = requireView().findViewById<AppCompatTextView>(com.app.features.webview.R.id.tv_title)
        toolbar?.setNavigationIcon(com.app.features.webview.R.mipmap.ic_back_black)
        toolbar?.setNavigationOnClickListener(BackClickListener(this))

        StatusBarHelper.setLightStatusBars(requireActivity(), true)
        tvTitle?.setTextColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_000000))
        toolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_ffffff))
        vvStatusBar.setBackgroundColor(ContextCompat.getColor(requireContext(), com.app.features.webview.R.color.color_ffffff))
        tvTitle?.setText(getString(com.app.features.webview.R.string.aftersale_type_hint));
        //====================初始化页面============
        val tmpList = recordViewModel.orderList.value ?: listOf()
        // lastStatus indexes orderList; runCatching turns a null or out-of-range index (such as 3
        // in a 2-item list) into a null order, so every field below falls back to empty text, 0 or
        // the default image.
        val orderVO: OrderDetailVO? = runCatching { tmpList[recordViewModel.lastStatus!!] }.getOrNull()

        // When getLabel returns null, the prefix is shown with nothing after it.
        viewBinding.orderState.text = "当前状态：${EtcOrderState.getLabel(orderVO?.status) ?: ""}"
        viewBinding.productGroup.visibility = View.VISIBLE

        var serviceName = orderVO?.name ?: ""
        viewBinding.productName.text = serviceName
        // A missing or non-numeric price such as "abc" becomes 0, while "1990" passes 1990 to
        // fenIntToYuanStr.
        val serviceMoneyStr = orderVO?.price?.toIntOrNull() ?: 0
        val moneyTxt = "￥" + StringUtil.fenIntToYuanStr(serviceMoneyStr)
        val ssb: SpannableString = SpannableString(moneyTxt)
        // Range 0 to 1 covers only the leading currency sign, sized to dp_14 while the amount
        // keeps the view's own size.
        ssb.setSpan(AbsoluteSizeSpan(Utils.getApp().resources.getDimensionPixelSize(com.app.features.webview.R.dimen.dp_14)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        viewBinding.priceText.text = ssb
        viewBinding.numberText.text = "x1"
        viewBinding.applyTime.text = orderVO?.orderTime ?: ""
        val serviceUrl = orderVO?.image
        // A null or empty URL shows the local image; otherwise Glide loads the URL with that image
        // as placeholder.
        if (serviceUrl.isNullOrEmpty())
            viewBinding.orderIcon.setImageResource(com.app.features.webview.R.mipmap.img_obu_2)
        else
            Glide.with(requireContext())
                .asDrawable()
                .load(serviceUrl)
                .placeholder(com.app.features.webview.R.mipmap.img_obu_2)
                .into(viewBinding.orderIcon)


        val replyReasonEdit: AppCompatEditText = viewBinding.applyReason
        replyReasonEdit.bindTwoWayText(
            viewLifecycleOwner, viewModel.replyReason,
            ApplyReasonFunction(viewModel)
        )

        // All four buttons share one listener type, told apart only by the index 0 to 3.
        viewBinding.replaceObuBtn.setOnClickListener(AfterSaleActionClickListener(0, this))
        viewBinding.replaceCardBtn.setOnClickListener(AfterSaleActionClickListener(1, this))
        viewBinding.replaceCardobuBtn.setOnClickListener(AfterSaleActionClickListener(2, this))
        viewBinding.sumbitBtn.setOnClickListener(AfterSaleActionClickListener(3, this))

        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Runs on every start of the view lifecycle, so returning to the screen runs
                    // it again; it launches in the fragment's scope, not the view's.
                    lifecycleScope.launch { ShowLoadingCoroutine(this@AfterSaleOrderApplyOperationFragment).showLoading() }
                }
            })
        viewModel.replyType.observe(viewLifecycleOwner,
            ApplyButtonStateObserver(
                this
            )
        )

        // error and replyResult go through EventObserver with a handler given this fragment; toast
        // uses ShortToastReference, which gets none.
        viewModel.error.observe(viewLifecycleOwner, EventObserver(
            ApplyToastMessageHandler(
                this
            )
        ))
        viewModel.toast.observe(viewLifecycleOwner, EventObserver(ShortToastReference))


        viewModel.replyResult.observe(
            viewLifecycleOwner,
            EventObserver(
                ApplySubmitResultHandler(
                    this
                )
            )
        )
    }

    /**
     * Only calls the superclass; the observers above use viewLifecycleOwner and so stop with the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
