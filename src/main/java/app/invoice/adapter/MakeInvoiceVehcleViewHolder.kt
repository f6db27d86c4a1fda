/*
 * Holds a vehicle row for MakeInvoiceVehcleAdapter, binding ItemMakeInvoiceVehcleBinding to it
 * once for reuse on each bind.
 */
package app.invoice.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemMakeInvoiceVehcleBinding

class MakeInvoiceVehcleViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    val binding:ItemMakeInvoiceVehcleBinding

    init {
        val viewHolderBinding = ItemMakeInvoiceVehcleBinding.bind(itemView)
        binding  = viewHolderBinding
    }
}
