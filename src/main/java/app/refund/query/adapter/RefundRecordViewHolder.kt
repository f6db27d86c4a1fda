/*
 * Holds the four text views of one item_refund_record row. They are looked up once when the holder
 * is created, so RefundRecordAdapter's binding can set them directly each time the holder is
 * reused.
 */
package app.refund.query.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.privevia.nmairrecharge.R

class RefundRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val typeView: AppCompatTextView = itemView.findViewById(R.id.tv_refund_record_type)
    val stateView: AppCompatTextView = itemView.findViewById(R.id.tv_refund_record_state)
    val timeView: AppCompatTextView = itemView.findViewById(R.id.tv_refund_record_time)
    val moneyView: AppCompatTextView = itemView.findViewById(R.id.tv_refund_record_money)
}
