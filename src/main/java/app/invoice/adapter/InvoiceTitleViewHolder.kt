/*
 * Holds an invoice-title row and binds ItemInvoiceTitleBinding to it once, so each rebind reuses
 * the same view references.
 */
package app.invoice.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemInvoiceTitleBinding

/**
 * InvoiceTitleViewHolder
 * 发票抬头列表项
 */
class InvoiceTitleViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    val binding:ItemInvoiceTitleBinding

    init {
        val viewHolderBinding = ItemInvoiceTitleBinding.bind(itemView)
        binding  = viewHolderBinding
    }
}
