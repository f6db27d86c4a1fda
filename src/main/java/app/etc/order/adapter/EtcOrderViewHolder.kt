/*
 * Holds one order row's view and its ItemEtcorderRecordBinding, bound once when the holder is
 * created.
 */
package app.etc.order.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.etc.order.binding.ItemEtcorderRecordBinding

class EtcOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemEtcorderRecordBinding.bind(view)
}
