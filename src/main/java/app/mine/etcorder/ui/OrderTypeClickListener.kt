/*
 * Does the same as OrderTypeButtonListener, but for EtcOrderRecordListFragment, using its
 * selectDialog.
 */
package app.mine.etcorder.ui

import android.view.View
import app.order.labels.EtcOrderType
import com.app.features.webview.R

class OrderTypeClickListener(private val fragment: EtcOrderRecordListFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Null labels are shown as empty strings. With no selected status yet, 0 is passed as the
        // default.
        fragment.selectDialog
            .refreshSelectedData(EtcOrderType.labels.map { it.first to it.second.orEmpty() })
            .refreshDefaultValue(fragment.viewModel.selectedStatus.value ?: 0)
            .refreshTitle(fragment.getString(R.string.order_type_hint))
            .show(fragment.childFragmentManager, "CommonSelectDialog")
    }
}
