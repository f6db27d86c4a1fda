/*
 * Looks up each view of the item_merge_invoice_info row once, when the holder is built, and
 * bundles them into an ItemMergeInvoiceInfoBinding that InvoiceOrderAdapter fills on every bind.
 * Any lookup that returns null throws a NullPointerException naming the missing resource, so a
 * layout lacking one of these IDs fails at holder creation instead of at bind time.
 */
package app.invoice.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemMergeInvoiceInfoBinding
import com.privevia.nmairrecharge.R

class InvoiceOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
   /**
    * Assigned once in init; resolving views here means recycled rows reuse these lookups on every
    * bind.
    */
   val viewBinding: ItemMergeInvoiceInfoBinding

   init {
        // every view of the binding is required in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        // missingView returns Nothing, so each elvis expression below has a non-null type.
        val applyMakeinvoiceIcon = itemView.findViewById<AppCompatImageView>(R.id.apply_makeinvoice_icon)
            ?: missingView(R.id.apply_makeinvoice_icon)
        val applyMakeinvoiceRoot = itemView.findViewById<ConstraintLayout>(R.id.apply_makeinvoice_root)
            ?: missingView(R.id.apply_makeinvoice_root)
        val applyMakeinvoiceText = itemView.findViewById<AppCompatTextView>(R.id.apply_makeinvoice_text)
            ?: missingView(R.id.apply_makeinvoice_text)
        val invoiceState = itemView.findViewById<AppCompatTextView>(R.id.invoice_state)
            ?: missingView(R.id.invoice_state)
        val invoiceTitle = itemView.findViewById<AppCompatTextView>(R.id.invoice_title)
            ?: missingView(R.id.invoice_title)
        val line1 = itemView.findViewById<View>(R.id.line_1)
            ?: missingView(R.id.line_1)
        val llNum = itemView.findViewById<LinearLayout>(R.id.ll_num)
            ?: missingView(R.id.ll_num)
        // The row's root must itself be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val rootLayout = itemView as ConstraintLayout
        val money = itemView.findViewById<AppCompatTextView>(R.id.money)
            ?: missingView(R.id.money)
        val num = itemView.findViewById<AppCompatTextView>(R.id.num)
            ?: missingView(R.id.num)
        val plateNum = itemView.findViewById<AppCompatTextView>(R.id.plate_num)
            ?: missingView(R.id.plate_num)
        val tvApplyTime = itemView.findViewById<AppCompatTextView>(R.id.tv_apply_time)
            ?: missingView(R.id.tv_apply_time)
        val type = itemView.findViewById<AppCompatTextView>(R.id.type)
            ?: missingView(R.id.type)

        // The root is passed to the binding twice, first and again after llNum; argument order
        // must match the binding constructor.
        viewBinding = ItemMergeInvoiceInfoBinding(
            rootLayout,
            applyMakeinvoiceIcon,
            applyMakeinvoiceRoot,
            applyMakeinvoiceText,
            invoiceState,
            invoiceTitle,
            line1,
            llNum,
            rootLayout,
            money,
            num,
            plateNum,
            tvApplyTime,
            type,
        )
   }
}
