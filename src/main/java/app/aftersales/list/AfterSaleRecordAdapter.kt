/*
 * Lists after-sale records in a RecyclerView. ListAdapter diffs each submitted list with
 * diffCallback. onCreateViewHolder builds an AfterSaleViewHolder that carries the fragment
 * manager. onBindViewHolder fills a row's time, type label and status, then attaches a click
 * listener that opens the holder's detail sheet for that record.
 */
package app.aftersales.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.AfterSaleRecord
import com.privevia.nmairrecharge.R as AppR

class AfterSaleRecordAdapter(val fragmentManager: FragmentManager) :
    ListAdapter<AfterSaleRecord, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AfterSaleRecord>() {
            override fun areItemsTheSame(
                oldItem: AfterSaleRecord,
                newItem: AfterSaleRecord
            ): Boolean {
                // Identity is business type, card number, apply time and status together. A record
                // whose status changes therefore counts as a removed item plus an inserted one,
                // not as an updated row.
                return oldItem.businessType == newItem.businessType
                        && oldItem.newFaceCardNum == newItem.newFaceCardNum
                        && oldItem.applyTime == newItem.applyTime
                        && oldItem.status == newItem.status
            }

            override fun areContentsTheSame(
                oldItem: AfterSaleRecord,
                newItem: AfterSaleRecord
            ): Boolean {
                // The contents check adds card type, plate, plate colour and status text. A change
                // only in fields not listed here, such as userName or idNum, does not rebind the
                // row.
                return oldItem.businessType == newItem.businessType
                        && oldItem.newFaceCardNum == newItem.newFaceCardNum
                        && oldItem.applyTime == newItem.applyTime
                        && oldItem.newCardType == newItem.newCardType
                        && oldItem.vehiclePlate == newItem.vehiclePlate
                        && oldItem.vehiclePlateColor == newItem.vehiclePlateColor
                        && oldItem.statusDesc == newItem.statusDesc
                        && oldItem.status == newItem.status
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AfterSaleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(AppR.layout.item_after_sales_record, parent, false),
            fragmentManager
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AfterSaleViewHolder.
        val viewHolder = holder as AfterSaleViewHolder
        val record = getItem(position)
        viewHolder.run {
            timeView.text = record.applyTime ?: ""
            // Type 1 uses the change_card string and types 2 to 7 use business_type_N. Any other
            // value shows an empty label.
            afterSalesTypeView.text = when (record.businessType) {
                1 -> itemView.context?.getString(R.string.change_card)
                2 -> itemView.context?.getString(R.string.business_type_2)
                3 -> itemView.context?.getString(R.string.business_type_3)
                4 -> itemView.context?.getString(R.string.business_type_4)
                5 -> itemView.context?.getString(R.string.business_type_5)
                6 -> itemView.context?.getString(R.string.business_type_6)
                7 -> itemView.context?.getString(R.string.business_type_7)
                else -> ""
            }
            statusDescView.text = record.statusDesc ?: ""
            // A new listener is made on every bind, so a recycled holder opens the record it
            // currently shows, not an earlier one.
            itemView.setOnClickListener(AfterSaleItemClickListener(this, record))
        }
    }

}
