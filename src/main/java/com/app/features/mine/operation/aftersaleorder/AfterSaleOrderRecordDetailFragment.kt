/*
 * Shows one after-sale order record passed in through the fragment arguments. createArguments
 * stores the order under the key "AfterSaleOrder", and afterSaleOrder reads it back from that key.
 * onViewCreated then styles the toolbar and status bar and fills every view once: order number,
 * product, price, times, service type, status and image. It also recolours and re-anchors a
 * progress indicator for some status values.
 */
package com.app.features.mine.operation.aftersaleorder

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import app.aftersale.recordapply.DetailBackClickListener
import app.aftersale.recordapply.HeightObserver2
import app.aftersale.recordapply.ToEtcOrderClickListener
import app.base.ui.HintFragment
import app.display.StatusBarHelper
import app.order.labels.AfterSaleOrderType
import app.order.labels.AfterSaleState

import com.app.features.mine.operation.databinding.FragmentAftersaleOrderrecordDetailBinding
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.AfterSaleOrderVo
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils
import com.privevia.architecture.ext.FragmentViewBindingDelegate

class AfterSaleOrderRecordDetailFragment :
    HintFragment(com.privevia.nmairrecharge.R.layout.fragment_aftersale_orderrecord_detail) {

    companion object {
        /**
         * Pass the result to the fragment's arguments. A null vo stores a null value, so
         * afterSaleOrder returns null and every field falls back to empty text or a price of 0.
         */
        fun createArguments(vo: AfterSaleOrderVo?) = bundleOf(
            "AfterSaleOrder" to vo
        )
    }

    /**
     * Binds the layout that the constructor hands to HintFragment.
     */
    val viewBinding: FragmentAftersaleOrderrecordDetailBinding by FragmentViewBindingDelegate(
        FragmentAftersaleOrderrecordDetailBinding::bind
    )

    /**
     * Reads the arguments again on each access. The safe cast yields null when the key is missing
     * or holds another type.
     */
    val afterSaleOrder: AfterSaleOrderVo?
        get() = arguments?.getSerializable("AfterSaleOrder") as? AfterSaleOrderVo

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarView: View = requireView().findViewById(R.id.vv_status_bar)
        // The observer is tied to viewLifecycleOwner, so the status-bar view only gets topInset
        // updates while this view exists.
        StatusBarHelper.topInset.observe(
            viewLifecycleOwner,
            HeightObserver2(statusBarView)
        )

        // Toolbar and title are looked up as nullable, and every call on them uses ?., so a layout
        // without them just skips that styling.
        val toolbar = requireView().findViewById<Toolbar?>(R.id.common_toolbar)
        val title = requireView().findViewById<AppCompatTextView?>(R.id.tv_title)
        toolbar?.setNavigationIcon(com.app.features.webview.R.mipmap.ic_back_black)
        toolbar?.setNavigationOnClickListener(DetailBackClickListener(this))
        StatusBarHelper.setLightStatusBars(requireActivity(), true)
        title?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_000000))
        toolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_ffffff))
        statusBarView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_ffffff))
        title?.setText(getString(R.string.aftersale_detail))
        // 订单信息
        val aO = afterSaleOrder
        viewBinding.orderNo.text = StringBuilder("订单号：")
            .append(aO?.orderId ?: "")
            .toString()
        viewBinding.productName.text = aO?.name ?: ""
        // A missing price is treated as 0 before StringUtil.fenIntToYuanStr formats it, and the
        // result is prefixed with ￥. The span covers index 0 to 1, so in "￥12.50" only the ￥ sign
        // is sized to dp_14 pixels.
        viewBinding.priceText.text = SpannableString(
            StringBuilder("￥")
                .append(StringUtil.fenIntToYuanStr(aO?.price ?: 0))
                .toString())
            .also {
                it.setSpan(
                    AbsoluteSizeSpan(
                        Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_14)
                    ),
                    0, 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        // The quantity is fixed and does not come from the order.
        viewBinding.numberText.text = "x1"
        viewBinding.applyTime.text = aO?.oriOrderApplyTime ?: ""
        val image = afterSaleOrder?.image
        // A null or empty image shows the local img_obu_2 resource. Otherwise Glide loads the URL
        // as a bitmap and shows that same resource as a placeholder until the load finishes.
        if (image.isNullOrEmpty()) {
            viewBinding.orderIcon.setImageResource(R.mipmap.img_obu_2)
        } else {
            // Glide (shrunk): with(context), load(image), then placeholder and into the icon
            val requestBuilder = com.bumptech.glide.Glide.with(requireContext()).asBitmap()
            requestBuilder.load(image)
            requestBuilder.placeholder(R.mipmap.img_obu_2).into(viewBinding.orderIcon)
        }
        viewBinding.applyTime2.text = aO?.applyTime ?: ""
        viewBinding.serverType.text = AfterSaleOrderType.getLabel(aO?.serviceType) ?: ""

        // The failure reason is shown only for status 3, but its text is set for every status.
        viewBinding.failReason.visibility = if (aO?.status == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        viewBinding.failReason.text = aO?.invalidReason ?: ""

        // Only status 2 or 3 changes the progress views. Other statuses keep the anchoring from
        // the XML. If the layout params are not ConstraintLayout params, the re-anchoring is
        // skipped.
        if (aO?.status == 3 || aO?.status == 2) {
            viewBinding.progressLine2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_4565fa))
            viewBinding.progressIcon3.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.color_4565fa))
            val lp = viewBinding.aftersaleProgressIndex.layoutParams as? ConstraintLayout.LayoutParams
            lp?.endToEnd = com.privevia.nmairrecharge.R.id.progress_icon_3
            lp?.startToStart = com.privevia.nmairrecharge.R.id.progress_icon_3
            lp?.bottomToBottom = com.privevia.nmairrecharge.R.id.progress_icon_3
            // Assigning the params back applies the new start, end and bottom anchors to
            // progress_icon_3.
            lp?.let { viewBinding.aftersaleProgressIndex.layoutParams = it }
        }
        // 处理状态
        val stateText = AfterSaleState.getLabel(aO?.status) ?: ""
        // A status with no label, or a missing order, shows just "状态：".
        viewBinding.aftersaleOrderStateText.text = "状态：${stateText}"

        // 点击事件
        viewBinding.orderDetailBtn.setOnClickListener(ToEtcOrderClickListener(this))


    }


}
