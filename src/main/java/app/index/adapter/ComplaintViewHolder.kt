/*
 * Looks up a complaint row's four text views once, when the holder is created, so that
 * ComplaintAdapter can fill them on every bind.
 */
package app.index.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.privevia.nmairrecharge.R

class ComplaintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Nullable, because the layout may lack these views; the adapter uses safe calls on them.
     */
    val textUpdateTime: AppCompatTextView? = itemView.findViewById(R.id.tv_info_time)
    val textVehiclePlate: AppCompatTextView? = itemView.findViewById(R.id.tv_info_vehicle_plate)
    val textComplaintTitle: AppCompatTextView? = itemView.findViewById(R.id.tv_info_complaint_title)
    val textProgress: AppCompatTextView = itemView.findViewById(R.id.tv_info_complaint_deal_progress)
}
