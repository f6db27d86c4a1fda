/*
 * Opens the shared select dialog with every order type label, the current selection and a title,
 * and shows it on the fragment's child fragment manager.
 */
package app.mine.etcorder.ui

import android.view.View
import app.order.labels.EtcOrderType
import com.app.features.webview.R

class OrderTypeButtonListener(private val fragment: EtcOrderRecordListFragment2) : View.OnClickListener {
    override fun onClick(view: View) {
        // A missing second value in a label becomes an empty string, for example (1, null) becomes
        // (1, ""). The default is the selected status, or 0 when none is set.
        fragment.commonSelectDialogLazy.value
            .refreshSelectedData(EtcOrderType.labels.map { it.first to it.second.orEmpty() })
            .refreshDefaultValue(fragment.viewModel.selectedStatus.value ?: 0)
            .refreshTitle(fragment.getString(R.string.order_type_hint))
            .show(fragment.childFragmentManager, "CommonSelectDialog")
    }
}
