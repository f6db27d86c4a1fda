/*
 * Holds a vehicle row for InvoiceVehcleAdapter, binding ItemInvoiceVehcleBinding to its view once
 * so every bind reuses the same references.
 */
package app.invoice.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemInvoiceVehcleBinding

/**
 * InvoiceVehcleViewHolder
 * 车辆列表项
 */
class InvoiceVehcleViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    val binding:ItemInvoiceVehcleBinding

    init {
        val viewHolderBinding = ItemInvoiceVehcleBinding.bind(itemView)
        binding  = viewHolderBinding
    }
}
