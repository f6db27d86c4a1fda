/*
 * Binds the row view once at creation, so each rebind reuses the child views it found.
 */
package app.mine.orderrecord.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.etc.order.binding.ItemEtcorderRecordBinding

class OrderRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding = ItemEtcorderRecordBinding.bind(itemView)
}
