package app.aftersales.list

import android.view.View
import androidx.core.os.bundleOf
import app.aftersales.detail.AfterSaleDetailDialog
import com.app.library.remote.data.model.bean.AfterSaleRecord

class AfterSaleItemClickListener(
    val viewHolder: AfterSaleViewHolder,
    val record: AfterSaleRecord
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Reuses the holder's single dialog. The record is written into its existing arguments
        // bundle, or into a new bundle when it has none, and then the sheet is shown unless it
        // is already showing.
        viewHolder.detailDialog.value?.let { dialog ->
            viewHolder.fragmentManager.executePendingTransactions()
            if (dialog.isAdded) return@let
            dialog.arguments?.let {
                it.putSerializable("Record", record)
            } ?: run {
                dialog.arguments = bundleOf("Record" to record)
            }
            dialog.show(
                viewHolder.fragmentManager,
                AfterSaleDetailDialog.TAG
            )
        }
    }
}
