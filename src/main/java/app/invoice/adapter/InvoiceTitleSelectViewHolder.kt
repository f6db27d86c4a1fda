/*
 * Holds an invoice-title row that has selection, binding ItemInvoiceTitleSelectBinding to the row
 * view once so every bind reuses its views.
 */
package app.invoice.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemInvoiceTitleSelectBinding

/**
 * InvoiceTitleSelectViewHolder
 * 发票抬头列表项（带选择）
 */
class InvoiceTitleSelectViewHolder(view: View) :
    RecyclerView.ViewHolder(view){

    val binding:ItemInvoiceTitleSelectBinding

    init {
        val viewHolderBinding = ItemInvoiceTitleSelectBinding.bind(itemView)
        binding  = viewHolderBinding
    }
}
