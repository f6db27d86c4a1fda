/*
 * Wraps one invoice row view and binds ItemInvoiceDetailBinding once at creation, so later binds
 * reuse its view references.
 */
package app.invoice.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemInvoiceDetailBinding

class InvoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemInvoiceDetailBinding.bind(itemView)
}
