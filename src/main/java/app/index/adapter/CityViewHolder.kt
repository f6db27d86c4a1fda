/*
 * Holds the views of one city row. The init block looks up both child views by ID and packs them,
 * with the root, into a LayoutItemCityBinding, which the adapter reads when binding.
 */
package app.index.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.binding.LayoutItemCityBinding
import com.privevia.nmairrecharge.R

class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Assigned once in init, after both lookups succeed.
     */
    val binding: LayoutItemCityBinding

    init {
        // Each required view must be present, else fail with its resource name
        val ivSelect = itemView.findViewById<ImageView>(R.id.iv_select)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_select)
            )
        val tvCityName = itemView.findViewById<TextView>(R.id.tv_city_name)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.tv_city_name)
            )
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        binding = LayoutItemCityBinding(itemView as LinearLayout, ivSelect, tvCityName)
    }
}
