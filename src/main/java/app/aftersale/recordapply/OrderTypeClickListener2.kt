/*
 * On click, opens the fragment's shared select dialog listing the refund order types, with the
 * view model's current order type preselected.
 */
package app.aftersale.recordapply

import android.view.View
import app.order.labels.AfterSaleOrderType
import com.app.features.webview.R

class OrderTypeClickListener2(
    private val fragment: AfterSaleOrderRecordApplyFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null type label becomes an empty string, and a null current type defaults to 0.
        fragment.commonSelectDialog
            .refreshSelectedData(AfterSaleOrderType.refundOrderTypes.map { it.first to it.second.orEmpty() })
            .refreshDefaultValue(fragment.viewModel.orderType.value ?: 0)
            .refreshTitle(fragment.getString(R.string.order_type_hint))
            .show(fragment.childFragmentManager, "CommonSelectDialogApplyFail")
    }
}
