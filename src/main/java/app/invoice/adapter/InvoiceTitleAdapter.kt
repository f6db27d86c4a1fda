/*
 * Lists InvoiceTitle items and reports delete and modify taps through two separate LiveData
 * streams. DIFF_CALLBACK decides what changed, and onCreateViewHolder inflates item_invoice_title
 * into an InvoiceTitleViewHolder. onBindViewHolder chooses the captions and visibility from
 * taxNumber and defaultTitle. Each bind attaches two InvoiceTitleClickListener instances: one with
 * code 0 feeding itemDeleteClickEvent, and one with code 1 feeding itemModifyClickEvent. Observers
 * of the public streams receive the tapped row's item.
 */
package app.invoice.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.InvoiceTitleClickListener
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R

class InvoiceTitleAdapter : ListAdapter<InvoiceTitle, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Written only by the row listeners. The paired public properties expose each stream
     * read-only.
     */
    private val itemDeleteClickEvent = MutableLiveData<Event<InvoiceTitle>>()
    val itemDeleteClickEvents: LiveData<Event<InvoiceTitle>> = itemDeleteClickEvent
    private val itemModifyClickEvent = MutableLiveData<Event<InvoiceTitle>>()
    val itemModifyClickEvents: LiveData<Event<InvoiceTitle>> = itemModifyClickEvent
    companion object {
        /**
         * The diff callback to notify item(s) removed/added.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<InvoiceTitle> =
            object : DiffUtil.ItemCallback<InvoiceTitle>() {
                override fun areItemsTheSame(
                    oldItem: InvoiceTitle, newItem: InvoiceTitle
                ): Boolean {
                    // Items match only when they are equal and their isSelected and taxNumber also
                    // agree. areContentsTheSame repeats the same test, so any change makes
                    // DiffUtil treat the row as a new item.
                    return (oldItem == newItem && oldItem.isSelected == newItem.isSelected && oldItem.taxNumber == newItem.taxNumber)
                }

                override fun areContentsTheSame(
                    oldItem: InvoiceTitle,
                    newItem: InvoiceTitle
                ): Boolean {
                    return oldItem == newItem && oldItem.isSelected == newItem.isSelected && oldItem.taxNumber == newItem.taxNumber
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InvoiceTitleViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_invoice_title,
                    parent,
                    false
                )
        )
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because only InvoiceTitleViewHolder is created here.
        val viewHolder = holder as InvoiceTitleViewHolder
        val invoiceTitle = getItem(position)
        val viewBinding = viewHolder.binding
        // A null name or taxNumber is shown as empty text.
        viewBinding.invoiceTitleNameText.text = invoiceTitle.name ?: ""
        viewBinding.invoiceTitleNumText.text = invoiceTitle.taxNumber ?: ""
        // Only a defaultTitle of 1 shows the marker. INVISIBLE keeps the marker's space, so the
        // row layout does not shift.
        if (invoiceTitle.defaultTitle != 1) {
            viewBinding.ivDefault.visibility = View.INVISIBLE
        } else {
            viewBinding.ivDefault.visibility = View.VISIBLE
        }

        // TextUtils.isEmpty is true for both null and "", so either one hides the tax number
        // caption and text and switches the name caption. Both branches set all three views
        // because holders are recycled.
        if (TextUtils.isEmpty(invoiceTitle.taxNumber)) {
            viewBinding.invoiceTitleNameTitle.text = "姓名"
            viewBinding.invoiceTitleNumTitle.visibility = View.GONE
            viewBinding.invoiceTitleNumText.visibility = View.GONE
        } else {
            viewBinding.invoiceTitleNameTitle.text = "单位名称"
            viewBinding.invoiceTitleNumTitle.visibility = View.VISIBLE
            viewBinding.invoiceTitleNumText.visibility = View.VISIBLE
        }
        // Each listener receives a code (0 or 1), the LiveData it feeds and the item. A new
        // listener per bind keeps the item current for the recycled view.
        viewBinding.ivDelete.setOnClickListener(
            InvoiceTitleClickListener(
                0,
                itemDeleteClickEvent,
                invoiceTitle
            )
        )
        viewBinding.ivModify.setOnClickListener(
            InvoiceTitleClickListener(
                1,
                itemModifyClickEvent,
                invoiceTitle
            )
        )
    }
}
