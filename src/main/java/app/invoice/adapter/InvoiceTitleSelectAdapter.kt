/*
 * Lists InvoiceTitle items for choosing one, showing a selected or unselected icon per row. Select
 * and modify taps are reported through two LiveData streams. DIFF_CALLBACK compares equality and
 * isSelected, and onCreateViewHolder inflates item_invoice_title_select into an
 * InvoiceTitleSelectViewHolder. onBindViewHolder sets the captions from isPersion() and the icon
 * from isSelected. Each bind attaches InvoiceTitleClickListener2 with code 0 to ivSelect, feeding
 * itemSelectClickEvent, and with code 1 to ivModify, feeding itemModifyClickEvent.
 */
package app.invoice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.InvoiceTitleClickListener2
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.app.library.tools.components.utils.Event

class InvoiceTitleSelectAdapter : ListAdapter<InvoiceTitle, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private val itemSelectClickEvent = MutableLiveData<Event<InvoiceTitle>>()
    val itemSelectClickEvents: LiveData<Event<InvoiceTitle>> = itemSelectClickEvent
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
                    // An item whose isSelected flips counts as a different item, so DiffUtil binds
                    // the row again and the icon is redrawn.
                    return (oldItem == newItem && oldItem.isSelected == newItem.isSelected)
                }

                override fun areContentsTheSame(
                    oldItem: InvoiceTitle,
                    newItem: InvoiceTitle
                ): Boolean {
                    return oldItem == newItem && oldItem.isSelected == newItem.isSelected
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InvoiceTitleSelectViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    com.privevia.nmairrecharge.R.layout.item_invoice_title_select,
                    parent,
                    false
                )
        )
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InvoiceTitleSelectViewHolder
        val invoice = getItem(position)
        val viewBinding = viewHolder.binding
        viewBinding.invoiceTitleNameText.text = invoice.name ?: ""
        viewBinding.invoiceTitleNumText.text = invoice.taxNumber ?: ""
        // Unlike InvoiceTitleAdapter, a non-default row uses GONE here, so the marker's space
        // collapses.
        if (invoice.defaultTitle != 1) {
            viewBinding.ivDefault.visibility = View.GONE
        } else {
            viewBinding.ivDefault.visibility = View.VISIBLE
        }

        // When isPersion() returns true, the tax number caption and text are hidden and the name
        // caption switches. Both branches set all three views because holders are recycled.
        if (invoice.isPersion()) {
            viewBinding.invoiceTitleNameTitle.text = "姓名"
            viewBinding.invoiceTitleNumTitle.visibility = View.GONE
            viewBinding.invoiceTitleNumText.visibility = View.GONE
        } else {
            viewBinding.invoiceTitleNameTitle.text = "单位名称"
            viewBinding.invoiceTitleNumTitle.visibility = View.VISIBLE
            viewBinding.invoiceTitleNumText.visibility = View.VISIBLE
        }
        // Select and modify both go through InvoiceTitleClickListener2. They are told apart by
        // code 0 or 1 and by the LiveData each listener is given.
        viewBinding.ivSelect.setOnClickListener(
            InvoiceTitleClickListener2(
                0,
                itemSelectClickEvent,
                invoice
            )
        )
        viewBinding.ivModify.setOnClickListener(
            InvoiceTitleClickListener2(
                1,
                itemModifyClickEvent,
                invoice
            )
        )
        // The icon is set on every bind, so a recycled ivSelect never keeps another row's icon.
        val select = if (invoice.isSelected) R.mipmap.icon_selb else R.mipmap.icon_unsel
        viewBinding.ivSelect.setImageResource(select)

    }
}
