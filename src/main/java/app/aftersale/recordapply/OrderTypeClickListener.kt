/*
 * Opens the order-type selection dialog on the child fragment manager. It lists the EtcOrderType
 * labels, replacing a null second value with an empty string, and preselects the current
 * orderType, or 0 when there is none.
 */
package app.aftersale.recordapply

import android.view.View
import app.order.labels.EtcOrderType
import com.app.features.webview.R

internal class OrderTypeClickListener(
    private val viewModel: AfterSaleApplyFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        viewModel.orderTypeDialog
            .refreshSelectedData(EtcOrderType.labels.map { it.first to it.second.orEmpty() })
            .refreshDefaultValue(viewModel.viewModel.orderType.value ?: 0)
            .refreshTitle(viewModel.getString(R.string.order_type_hint))
            .show(viewModel.childFragmentManager, "CommonSelectDialog")
    }
}
