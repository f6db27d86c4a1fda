/*
 * Displays a list of Invoice items in a RecyclerView and reports taps on each row's pdf view to
 * observers. ListAdapter diffs each submitted list with DIFF_CALLBACK. onCreateViewHolder inflates
 * item_invoice_detail into an InvoiceViewHolder, and onBindViewHolder fills that holder's binding
 * from the item at the given position. Each bound row gets its own InvoiceDeleteClickListener,
 * which posts the row's Invoice, wrapped in Event, to the private deleteClickEvent. Outside code
 * can only observe those taps, through the read-only deleteClickEvents.
 */
package app.invoice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.bean.Invoice
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R

class InvoiceAdapter : ListAdapter<Invoice, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Shared by every row's listener and exposed only as LiveData, so code outside the adapter can
     * observe it but not post to it.
     */
    private val deleteClickEvent = MutableLiveData<Event<Invoice>>()
    val deleteClickEvents: LiveData<Event<Invoice>> = deleteClickEvent
    companion object {
        /**
         * The diff callback to notify item(s) removed/added.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Invoice> =
            object : DiffUtil.ItemCallback<Invoice>() {
                override fun areItemsTheSame(
                    oldItem: Invoice, newItem: Invoice
                ): Boolean {
                    // Both callbacks require full equality plus a matching invoiceCode, so any
                    // changed field makes DiffUtil treat the row as a different item rather than
                    // an updated one.
                    return (oldItem == newItem && oldItem.invoiceCode == newItem.invoiceCode)
                }

                override fun areContentsTheSame(
                    oldItem: Invoice,
                    newItem: Invoice
                ): Boolean {
                    return oldItem == newItem && oldItem.invoiceCode == newItem.invoiceCode
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InvoiceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_invoice_detail,
                    parent,
                    false
                )
        )
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only InvoiceViewHolder.
        val viewHolder = holder as InvoiceViewHolder
        val invoice = getItem(position)
        val viewBinding = viewHolder.binding
        val invoiceType = invoice.invoiceType
        val invoiceTypeText: TextView = viewBinding.type
        // Every type other than 2 shows the pdf view. INVISIBLE keeps the view's layout space,
        // unlike GONE. Both branches set visibility because a recycled holder keeps the previous
        // row's state.
        if (invoiceType != 2) {
            invoiceTypeText.text = "蓝票"
            viewBinding.pdf.visibility = View.VISIBLE
        } else {
            invoiceTypeText.text = "红票"
            viewBinding.pdf.visibility = View.INVISIBLE
        }
        // A new listener is set on every bind, so a recycled view posts the Invoice now at this
        // position, not an earlier one.
        viewBinding.pdf.setOnClickListener(
            InvoiceDeleteClickListener(
                deleteClickEvent,
                invoice
            )
        )
        val money = StringBuilder()
        // A null amount is formatted as 0.
        money.append(StringUtil.fenIntToYuanStr(invoice.amount ?: 0))
        money.append('元')
        viewBinding.fee.text = money.toString()
        viewBinding.time.text = invoice.createTime
        viewBinding.code.text = invoice.invoiceCode
        viewBinding.number.text = "${invoice.invoiceNum}"

        // The divider is hidden on the first and last rows. With 3 items, positions 0 and 2 hide
        // it and position 1 shows it. With a single item, position 0 hides it.
        if (position == 0 || position == itemCount - 1) {
            viewBinding.bottomLine.visibility = View.GONE
        } else {
            viewBinding.bottomLine.visibility = View.VISIBLE
        }
    }
}
