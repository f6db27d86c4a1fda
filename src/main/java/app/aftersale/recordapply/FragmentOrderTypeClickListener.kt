/*
 * On click, fills the fail fragment's select dialog with the refund order types, preselects the
 * view model's current order type (0 when unset), sets the hint title and shows the dialog through
 * childFragmentManager.
 */
package app.aftersale.recordapply

import android.view.View
import app.order.labels.AfterSaleOrderType
import com.app.features.webview.R

class FragmentOrderTypeClickListener(
    private val fragment: AfterSaleApplyFailFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // orEmpty turns a null label into an empty string, so the second value of every pair is
        // non-null.
        fragment.aSelectDialog
            .refreshSelectedData(AfterSaleOrderType.refundOrderTypes.map { it.first to it.second.orEmpty() })
            .refreshDefaultValue(fragment.viewModel.orderType.value ?: 0)
            .refreshTitle(fragment.getString(R.string.order_type_hint))
            .show(fragment.childFragmentManager, "CommonSelectDialogApplyFail")
    }
}
