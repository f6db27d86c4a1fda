/*
 * Holds one label-value row, looking up its label, value and separator views once when the holder
 * is created.
 */
package app.obu.vehicleinfo

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.privevia.nmairrecharge.R

class VehicleInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView = view.findViewById<AppCompatTextView>(R.id.tv_obu_vehilce_info_title)
    val valueView = view.findViewById<AppCompatTextView>(R.id.tv_obu_vehilce_info)
    val lineView = view.findViewById<View>(R.id.tv_obu_vehilce_item_line)
}
