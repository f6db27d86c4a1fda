/*
 * Builds the toll-station item binding by hand from the inflated row.
 */
package app.tollstation.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.toll.client.ui.main.binding.ItemTollstationBinding
import com.privevia.nmairrecharge.R

class TollstationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: ItemTollstationBinding

    init {
        // If station_name is missing, this throws a NullPointerException that gives the id's
        // resource name.
        val stationName = itemView.findViewById<AppCompatTextView>(R.id.station_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.station_name)
            )
        // The row root must be a ConstraintLayout, or this cast throws ClassCastException.
        viewBinding = ItemTollstationBinding(itemView as ConstraintLayout, stationName)
    }
}
