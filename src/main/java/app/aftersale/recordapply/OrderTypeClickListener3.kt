/*
 * On click, loads the refund order types into the applying fragment's select dialog, preselects
 * the view model's current order type or 0, sets the order type hint as the title and shows the
 * dialog through childFragmentManager.
 */
package app.aftersale.recordapply

import android.view.View
import app.order.labels.AfterSaleOrderType
import com.app.features.webview.R

class OrderTypeClickListener3(
    private val fragment: AfterSaleApplyingFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.aSelectDialog
            .refreshSelectedData(AfterSaleOrderType.refundOrderTypes.map { it.first to it.second.orEmpty() })
            .refreshDefaultValue(
                fragment.viewModel.orderType.value ?: 0
            )
            .refreshTitle(fragment.getString(R.string.order_type_hint))
            .show(fragment.childFragmentManager, "CommonSelectDialogApplyFail")
    }
}
