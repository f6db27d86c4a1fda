/*
 * Builds the item binding by hand, finding each required view by id and throwing if one is
 * missing.
 */
package app.tollstation.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.toll.client.ui.main.binding.ItemTollstationDetailBinding
import com.privevia.nmairrecharge.R

class TollstationDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: ItemTollstationDetailBinding

    init {
        // Tracks the id of the first required view that is missing
        var missingId = R.id.circle_icon
        val circleIcon = itemView.findViewById<FrameLayout>(R.id.circle_icon)
        // The second lookup runs only when the first view was found.
        val tollstationName = if (circleIcon != null) {
            missingId = R.id.tollstation_name
            itemView.findViewById<AppCompatTextView>(R.id.tollstation_name)
        } else null
        if (circleIcon == null || tollstationName == null) {
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }
        // The root of item_tollstation_detail must be a ConstraintLayout, or this cast throws.
        viewBinding = ItemTollstationDetailBinding(itemView as ConstraintLayout, circleIcon, tollstationName)
    }
}
