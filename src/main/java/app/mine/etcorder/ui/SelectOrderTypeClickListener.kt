/*
 * Opens the shared select dialog listing every order type label, with null names shown as empty
 * text. It preselects the view model's current status, or 0 when there is none, and shows the
 * order type title.
 */
package app.mine.etcorder.ui

import android.view.View
import app.order.labels.EtcOrderType
import com.app.features.webview.R

class SelectOrderTypeClickListener(private val fragment: EtcOrderRecordFragment3) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.selectDialog
            .refreshSelectedData(EtcOrderType.labels.map { it.first to it.second.orEmpty() })
            .refreshDefaultValue(fragment.viewModel.selectedStatus.value ?: 0)
            .refreshTitle(fragment.getString(R.string.order_type_hint))
            .show(fragment.childFragmentManager, "CommonSelectDialog")
    }
}
