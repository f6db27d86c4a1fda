/*
 * Shows complaint records in a RecyclerView through ListAdapter. The diff callback matches rows by
 * id and redraws a row when any listed field differs. Each bind fills the time, plate, title and
 * progress texts, then attaches a ComplaintItemClickListener that opens that complaint's detail
 * page.
 */
package app.index.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.bean.ComplainListSubject
import com.privevia.nmairrecharge.R

class ComplaintAdapter : ListAdapter<ComplainListSubject, RecyclerView.ViewHolder>(
    diffCallback
) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ComplainListSubject>() {
            override fun areItemsTheSame(
                oldItem: ComplainListSubject,
                newItem: ComplainListSubject
            ): Boolean {
                // Identity rests on id alone. Two records with the same id are one row, even when
                // other fields change.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ComplainListSubject,
                newItem: ComplainListSubject
            ): Boolean {
                // Equal ids alone do not skip a rebind; every field listed here must also match.
                // For example, a status change with the same id rebinds the existing row rather
                // than replacing it.
                return oldItem.id == newItem.id &&
                        oldItem.srcUser == newItem.srcUser &&
                        oldItem.cardNo == newItem.cardNo &&
                        oldItem.status == newItem.status &&
                        oldItem.complainType == newItem.complainType &&
                        oldItem.name == newItem.name &&
                        oldItem.phoneNo == newItem.phoneNo &&
                        oldItem.complainLevel == newItem.complainLevel &&
                        oldItem.complainObject == newItem.complainObject &&
                        oldItem.eventAddr == newItem.eventAddr &&
                        oldItem.complainContent == newItem.complainContent &&
                        oldItem.complainIssuer == newItem.complainIssuer &&
                        oldItem.statusDesc == newItem.statusDesc &&
                        oldItem.complainTypeDesc == newItem.complainTypeDesc &&
                        oldItem.createTime == newItem.createTime &&
                        oldItem.updateTime == newItem.updateTime &&
                        oldItem.vehiclePlate == newItem.vehiclePlate
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ComplaintViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_complaint_info,
                parent,
                false
            )
        )
    }

    /**
     * The cast assumes every holder comes from onCreateViewHolder above, which only makes
     * ComplaintViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ComplaintViewHolder).apply {
            val info = getItem(position)
            // The first three text views may be missing from the layout, so safe calls skip them.
            // orEmpty shows an empty string when a field is null.
            textUpdateTime?.text = info.updateTime.orEmpty()
            textVehiclePlate?.text = info.vehiclePlate.orEmpty()
            textComplaintTitle?.text = info.complainTypeDesc.orEmpty()
            // textProgress is written without a null check.
            textProgress.text = info.statusDesc.orEmpty()
            // The listener is rebuilt on each bind, so it always holds the record now shown in the
            // row.
            itemView.setOnClickListener(ComplaintItemClickListener(holder, info))
        }
    }
}
