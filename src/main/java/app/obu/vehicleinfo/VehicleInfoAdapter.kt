/*
 * Renders a list of string pairs as header, divider or label-value rows. getItemViewType looks
 * only at the first string, and onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder fills only data rows, hiding the separator or bolding the value when the label
 * equals certain localized strings.
 */
package app.obu.vehicleinfo

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.features.webview.R

/**
 * Items are read by position on every call, so the list must not change without notifying the
 * adapter.
 */
class VehicleInfoAdapter(private val items: List<Pair<String, String>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TITLE = 1
        const val ITEM = 2
        const val LINE = 3
    }

    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Markers "title" and "line" pick the fixed layouts; for example ("title", "") gives TITLE,
     * while ("Plate", "ABC") gives ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        val (title, value) = items[position]
        return when (title) {
            "title" -> TITLE
            "line" -> LINE
            else -> ITEM
        }
    }

    /**
     * Only data rows get VehicleInfoViewHolder, which the safe cast in onBindViewHolder depends
     * on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE -> {
                val view = LayoutInflater.from(parent.context).inflate(com.privevia.nmairrecharge.R.layout.item_obu_vehilce_info_title,parent,false)
                SimpleViewHolder(view)
            }
            LINE -> {
                val view = LayoutInflater.from(parent.context).inflate(com.privevia.nmairrecharge.R.layout.item_obu_vehilce_info_line,parent,false)
                SimpleViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(com.privevia.nmairrecharge.R.layout.item_obu_vehilce_info,parent,false)
                VehicleInfoViewHolder(view)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Header and divider rows keep their inflated content, so nothing is bound.
            TITLE -> {
            }
            LINE -> {
            }
            else -> {
                val lastPos = items.size - 1
                val (key, value) = items[position]
                (holder as? VehicleInfoViewHolder)?.let {
                    it.titleView?.text = key
                    it.valueView?.text = value
                    // Labels are compared with strings resolved in the current locale, so keys
                    // must come from the same resources to match.
                    it.lineView.visibility =
                        if (key == it.itemView.context?.getString(R.string.obu_vehicle_info_title_12) ||
                            key == it.itemView.context?.getString(R.string.obu_vehicle_info_title_4)){
                            View.GONE
                        }else {
                            View.VISIBLE
                        }
                    // Both branches set the typeface because a recycled holder keeps the style of
                    // the row it showed before.
                    if (key == it.itemView.context?.getString(R.string.obu_vehicle_info_title_1)){
                         it.valueView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }else {
                        it.valueView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }

        }
    }
}
