/*
 * Holds one list row's three text views, the fragment manager and a detail sheet. The sheet is
 * created lazily on the first click, then reused by the click listener for every click on this
 * row.
 */
package app.aftersales.list

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.aftersales.detail.AfterSaleDetailDialog
import com.privevia.nmairrecharge.R

class AfterSaleViewHolder(
    view: View,
    val fragmentManager: FragmentManager
) :
    RecyclerView.ViewHolder(view) {

    val statusDescView: AppCompatTextView = itemView.findViewById(R.id.tv_status_des)
    val afterSalesTypeView: AppCompatTextView = itemView.findViewById(R.id.tv_after_sales_type)
    val timeView: AppCompatTextView = itemView.findViewById(R.id.tv_after_sales_time)

    val detailDialog: Lazy<AfterSaleDetailDialog> = lazy {
        return@lazy AfterSaleDetailDialog()
    }

}
