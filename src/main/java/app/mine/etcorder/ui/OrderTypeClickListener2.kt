/*
 * On click, reuses the fragment's select dialog.
 */
package app.mine.etcorder.ui

import android.view.View
import app.order.labels.EtcOrderType
import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment
import com.app.features.webview.R

class OrderTypeClickListener2(val fragment: EtcOrderAllRecordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Labels come from EtcOrderType, with a null label text turned into an empty string, and
        // the current status is preselected, or 0 when none is set yet; the dialog then gets its
        // title and is shown under the child fragment manager.
        fragment.selectDialog2.value.refreshSelectedData(EtcOrderType.labels.map { it.first to it.second.orEmpty() })
            .refreshDefaultValue(fragment.viewModel.selectedStatus.value ?: 0)
            .refreshTitle(fragment.getString(R.string.order_type_hint))
            .show(fragment.childFragmentManager, "CommonSelectDialog")
    }
}
