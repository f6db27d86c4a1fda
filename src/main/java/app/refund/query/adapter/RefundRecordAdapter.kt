/*
 * Shows refund records in a RecyclerView list and diffs each submitted list with ITEM_CALLBACK, so
 * only changed rows rebind. Each bind fills the holder's four text views with time, amount, status
 * and service type, and colors the status. It also attaches a new RefundItemClickListener for that
 * row's record, so a recycled holder never keeps an earlier record's click target.
 */
package app.refund.query.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.RefundInfoBean
import java.util.Locale

class RefundRecordAdapter : ListAdapter<RefundInfoBean, RefundRecordViewHolder>(ITEM_CALLBACK) {

    companion object {

        val ITEM_CALLBACK = object : DiffUtil.ItemCallback<RefundInfoBean>() {

            override fun areContentsTheSame(
                oldItem: RefundInfoBean,
                newItem: RefundInfoBean
            ): Boolean {

                // Only the fields compared here decide whether a row rebinds; a change in any
                // other field of the bean leaves the old row on screen.
                val isCardContentsTheSame = oldItem.cardId == newItem.cardId &&
                        oldItem.obuId == newItem.obuId
                val isFeeContentsTheSame =
                    oldItem.refundFee == newItem.refundFee &&
                            oldItem.refundTime == newItem.refundTime &&
                            oldItem.transactionId == newItem.transactionId &&
                            oldItem.refundPayWay == newItem.refundPayWay &&
                            oldItem.refundId == newItem.refundId &&
                            oldItem.tradeType == newItem.tradeType
                val isCarContentsTheSame =
                    oldItem.plateNum == newItem.plateNum &&
                            oldItem.plateColor == newItem.plateColor
                val isStateContentsTheSame = oldItem.refundStatus == newItem.refundStatus &&
                        oldItem.exTime == newItem.exTime &&
                        oldItem.serviceType == newItem.serviceType
                return isCardContentsTheSame &&
                        isFeeContentsTheSame &&
                        isCarContentsTheSame &&
                        isStateContentsTheSame
            }

            override fun areItemsTheSame(
                oldItem: RefundInfoBean,
                newItem: RefundInfoBean
            ): Boolean {
                // Identity is the pair of transactionId and cardId. Two records sharing both count
                // as the same row and are then checked for contents, while a change in either
                // counts as a removal plus an insertion.
                return oldItem.transactionId == newItem.transactionId && oldItem.cardId == newItem.cardId
            }
        }
    }

    override fun onBindViewHolder(holder: RefundRecordViewHolder, position: Int) {

        val item = this.getItem(position)
        // A null exTime shows the dash placeholder instead of an empty cell.
        holder.timeView.text = item.exTime ?: "——"
        // refundFee is divided by 100 and printed with two decimals, so 1234 becomes ￥12.34. If
        // formatting throws, the Float's own toString is used instead, and the ￥ prefix is added
        // in both cases.
        holder.moneyView.text = "￥" + try {
            String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", item.refundFee.div(100.0f))
        } catch (e: Exception) {
            item.refundFee.div(100.0f).toString()
        }
        // Status codes outside 0 to 3 leave the status text blank rather than throwing.
        holder.stateView.text = when (item.refundStatus) {
            0 -> holder.itemView.context?.getString(R.string.wait_refund)
            1 -> holder.itemView.context?.getString(R.string.refund_success)
            2 -> holder.itemView.context?.getString(R.string.refund_fail)
            3 -> holder.itemView.context?.getString(R.string.refunding)
            else -> ""
        }
        // Color follows the status: 1 gets one color, 2 and 3 share a second, and every other
        // value, including 0 and unknown codes, gets the third.
        holder.stateView.setTextColor(
            when (item.refundStatus) {
                1 -> ContextCompat.getColor(holder.itemView.context, R.color.color_06AF5A)
                2, 3 -> ContextCompat.getColor(holder.itemView.context, R.color.color_ff4901)
                else -> ContextCompat.getColor(holder.itemView.context, R.color.color_333333)
            }
        )
        // Any serviceType other than 2 to 5 falls back to the same text as 1.
        holder.typeView.text = when (item.serviceType) {
            1 -> holder.itemView.context?.getString(R.string.high_speed_consumption)
            2 -> holder.itemView.context?.getString(R.string.car_park_consumption)
            3 -> holder.itemView.context?.getString(R.string.gas_consumption)
            4 -> holder.itemView.context?.getString(R.string.service_area_consumption)
            5 -> holder.itemView.context?.getString(R.string.municipal_services_consumption)
            else -> holder.itemView.context?.getString(R.string.high_speed_consumption)
        }
        holder.itemView.setOnClickListener(RefundItemClickListener(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefundRecordViewHolder {

        return RefundRecordViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.privevia.nmairrecharge.R.layout.item_refund_record, parent, false)
        )
    }
}
