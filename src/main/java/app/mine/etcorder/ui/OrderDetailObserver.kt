/*
 * Fills the order record detail views from one OrderDetailVO through the fragment's viewBinding.
 * Labels come from the EtcOrderState, EtcOrderType, CertificateType and PlateColor lookups. The
 * price is built as a spanned string, and the product icon comes from the fragment's "ImageUrl"
 * argument.
 */
package app.mine.etcorder.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.Observer
import app.order.labels.CertificateType
import app.order.labels.EtcOrderState
import app.order.labels.EtcOrderType
import app.order.labels.PlateColor
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.OrderDetailVO
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide

/**
 * Observes the order detail and fills the detail views.
 */
class OrderDetailObserver(private val fragment: EtcOrderRecordDetailFragment) : Observer<OrderDetailVO> {

    override fun onChanged(order: OrderDetailVO?) {
        val b = fragment.viewBinding
        // A null order gives the text 订单号：null, since string concatenation prints null.
        b.orderNo.text = "订单号：" + order?.orderNo
        b.orderState.text = EtcOrderState.getLabel(order?.status) ?: ""
        // Only status 0 hides the product group.
        b.productGroup.visibility = if (order?.status == 0) View.GONE else View.VISIBLE
        b.productName.text = order?.productName ?: ""

        val 整型价格 = order?.productPrice ?: 0
        val 金额 = "￥" + StringUtil.fenIntToYuanStr(整型价格)
        val 带格式金额 = SpannableString(金额)
        // The span covers index 0 to 1 only, so just the leading ￥ gets the dp_14 size.
        val span = AbsoluteSizeSpan(Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_14))
        带格式金额.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE) // 字符串第一个符号是这个，所以下标是这样标记，第一个字符下标位置是0
        b.priceText.text = 带格式金额

        b.numberText.text = "x1"
        b.applyTime.text = order?.orderTime ?: ""
        val iconUrl = fragment.arguments?.getString("ImageUrl")
        // A null or empty URL shows img_obu_2 directly, and a failed Glide load falls back to the
        // same image.
        if (iconUrl.isNullOrEmpty()) {
            b.orderIcon.setImageResource(R.mipmap.img_obu_2)
        } else {
            Glide.with(fragment.requireContext()).asBitmap().load(iconUrl).error(R.mipmap.img_obu_2).into(b.orderIcon)
        }

        // Throws here if the order is null, after the fields above were already set; later lines
        // rely on the resulting smart cast.
        b.orderType.text = EtcOrderType.getLabel(order!!.orderType)
        b.handleWay.text = "上门办理"
        b.ownerName.text = order.name ?: ""
        b.certificateType.text = CertificateType.labelOf(order.userIdType) ?: ""
        // Any userIdType other than 0 shows idNo unmasked; type 0 goes through
        // identityCardDesensitization, and a null result shows empty text.
        b.certificateId.text = when (order.userIdType != 0) {
            true -> order.idNo
            else -> StringUtil.identityCardDesensitization(order.idNo)
        } ?: ""
        b.vehiclePlate.text = order.plateNum ?: ""
        b.vehiclePlateColor.text = PlateColor.colorName(order.plateColor) ?: ""
        val isObuCard = (order.status == 8)
        b.cardobuInfoLayout.visibility = if (isObuCard) View.VISIBLE else View.GONE
        // runCatching turns a formatting failure into empty text instead of an exception.
        b.cardNo.text = runCatching { StringUtil.formatCardNumber(order.cardNo) }.getOrNull() ?: ""
        b.obuNo.text = runCatching { StringUtil.formatCardNumber(order.serialNumber) }.getOrNull() ?: ""
    }
}
