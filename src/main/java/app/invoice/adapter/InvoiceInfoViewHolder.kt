/*
 * Resolves every view of the invoice card layout into an ItemInvoiceInfoBinding once, when the
 * holder is built, so binds reuse the references instead of searching the view tree. bindViews
 * looks up each id in a fixed order, and the ifs are nested so that the next lookup runs only
 * after the previous one found its view. Before each lookup it stores the id it is about to try in
 * a variable. If any lookup returns null, control leaves the nesting and the method throws, naming
 * the id stored last, which is the first one not found; only a full set of views reaches the
 * constructor call.
 */
package app.invoice.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemInvoiceInfoBinding
import com.privevia.nmairrecharge.R

/**
 * InvoiceInfoAdapter.onCreateViewHolder builds this holder from an inflated item_invoice_info view
 * and reads viewBinding on each bind.
 */
class InvoiceInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * This is initialised in the constructor from itemView, so a layout lacking a required view
     * fails while the holder is being created, before any bind runs.
     */
    val viewBinding: ItemInvoiceInfoBinding = bindViews(itemView)

    companion object {
        // The ids come from the com.privevia.nmairrecharge R class, so they must match the layout
        // the adapter inflates from that same class. The return type is non-null: the method
        // either returns a complete binding or throws.
        fun bindViews(itemView: View): ItemInvoiceInfoBinding {


            // i holds the id of the lookup currently being tried. It starts at the first id so
            // that a missing apply_makeinvoice_icon is reported by name.
            var i = R.id.apply_makeinvoice_icon
            // findViewById searches itemView and its descendants and returns null when no view has
            // the id. The nullable declared type lets the null check below decide whether to go
            // one level deeper.
            val applyMakeinvoiceIcon: androidx.appcompat.widget.AppCompatImageView? =
                itemView.findViewById(R.id.apply_makeinvoice_icon)
            if (applyMakeinvoiceIcon != null) {
                // Updating i before each lookup is what makes the final error name the failing
                // view: if apply_makeinvoice_root is absent, i already equals its id when control
                // falls out of the nesting.
                i = R.id.apply_makeinvoice_root
                val applyMakeinvoiceRoot: androidx.constraintlayout.widget.ConstraintLayout? =
                    itemView.findViewById(R.id.apply_makeinvoice_root)
                if (applyMakeinvoiceRoot != null) {
                    i = R.id.apply_makeinvoice_text
                    val applyMakeinvoiceText: androidx.appcompat.widget.AppCompatTextView? =
                        itemView.findViewById(R.id.apply_makeinvoice_text)
                    if (applyMakeinvoiceText != null) {
                        // A ConstraintLayout Group is looked up like any other view. The adapter
                        // toggles this one to show or hide the views it references, all together.
                        i = R.id.apply_remakeinvoice_group
                        val applyRemakeinvoiceGroup: androidx.constraintlayout.widget.Group? =
                            itemView.findViewById(R.id.apply_remakeinvoice_group)
                        if (applyRemakeinvoiceGroup != null) {
                            i = R.id.entrance_icon
                            val entranceIcon: androidx.appcompat.widget.AppCompatTextView? =
                                itemView.findViewById(R.id.entrance_icon)
                            if (entranceIcon != null) {
                                i = R.id.entrance_text
                                val entranceText: androidx.appcompat.widget.AppCompatTextView? =
                                    itemView.findViewById(R.id.entrance_text)
                                if (entranceText != null) {
                                    i = R.id.entrance_time_text
                                    val entranceTimeText: androidx.appcompat.widget.AppCompatTextView? =
                                        itemView.findViewById(R.id.entrance_time_text)
                                    if (entranceTimeText != null) {
                                        i = R.id.exitb_icon
                                        val exitbIcon: androidx.appcompat.widget.AppCompatTextView? =
                                            itemView.findViewById(R.id.exitb_icon)
                                        if (exitbIcon != null) {
                                            i = R.id.exitb_text
                                            val exitbText: androidx.appcompat.widget.AppCompatTextView? =
                                                itemView.findViewById(R.id.exitb_text)
                                            if (exitbText != null) {
                                                i = R.id.exitb_time_text
                                                val exitbTimeText: androidx.appcompat.widget.AppCompatTextView? =
                                                    itemView.findViewById(R.id.exitb_time_text)
                                                if (exitbTimeText != null) {
                                                    i = R.id.invoice_info_layout
                                                    val invoiceInfoLayout: androidx.constraintlayout.widget.ConstraintLayout? =
                                                        itemView.findViewById(R.id.invoice_info_layout)
                                                    if (invoiceInfoLayout != null) {
                                                        i = R.id.invoice_state
                                                        val invoiceState: androidx.appcompat.widget.AppCompatTextView? =
                                                            itemView.findViewById(R.id.invoice_state)
                                                        if (invoiceState != null) {
                                                            // The separator views are typed as plain View and
                                                            // passed through unchanged. They are still required:
                                                            // removing one from the layout makes every holder
                                                            // creation throw.
                                                            i = R.id.line_1
                                                            val line1: android.view.View? =
                                                                itemView.findViewById(R.id.line_1)
                                                            if (line1 != null) {
                                                                i = R.id.line_2
                                                                val line2: android.view.View? =
                                                                    itemView.findViewById(R.id.line_2)
                                                                if (line2 != null) {
                                                                    i = R.id.line_3
                                                                    val line3: android.view.View? =
                                                                        itemView.findViewById(R.id.line_3)
                                                                    if (line3 != null) {
                                                                        i = R.id.line_vertical
                                                                        val lineVertical: com.app.features.base.view.DashLine? =
                                                                            itemView.findViewById(R.id.line_vertical)
                                                                        if (lineVertical != null) {
                                                                            // The root itself must be a ConstraintLayout. The
                                                                            // cast sits after all the earlier lookups have
                                                                            // succeeded, so an absent view is reported first,
                                                                            // and a root of another type throws
                                                                            // ClassCastException rather than the named-view
                                                                            // error.
                                                                            val rootLayout =
                                                                                (itemView as androidx.constraintlayout.widget.ConstraintLayout)
                                                                            // Setting i here, after the cast, keeps the error
                                                                            // message tied to money_text if that view is absent.
                                                                            i = R.id.money_text
                                                                            val moneyText: androidx.appcompat.widget.AppCompatTextView? =
                                                                                itemView.findViewById(R.id.money_text)
                                                                            if (moneyText != null) {
                                                                                i = R.id.select_icon
                                                                                val selectIcon: androidx.appcompat.widget.AppCompatImageView? =
                                                                                    itemView.findViewById(R.id.select_icon)
                                                                                // selectIcon is the image the adapter shows, hides
                                                                                // and switches between the selected and unselected
                                                                                // backgrounds.
                                                                                if (selectIcon != null) {
                                                                                    i = R.id.tv_error_info
                                                                                    val tvErrorInfo: androidx.appcompat.widget.AppCompatTextView? =
                                                                                        itemView.findViewById(R.id.tv_error_info)
                                                                                    if (tvErrorInfo != null) {
                                                                                        i = R.id.type_text
                                                                                        val typeText: androidx.appcompat.widget.AppCompatTextView? =
                                                                                            itemView.findViewById(R.id.type_text)
                                                                                        if (typeText != null) {
                                                                                            i = R.id.vehicle_plate
                                                                                            val vehiclePlate: androidx.appcompat.widget.AppCompatTextView? =
                                                                                                itemView.findViewById(R.id.vehicle_plate)
                                                                                            if (vehiclePlate != null) {
                                                                                                // rootLayout is passed twice: as the binding's root
                                                                                                // and again in the slot between lineVertical and
                                                                                                // moneyText. The arguments must follow the
                                                                                                // constructor's parameter order exactly, because
                                                                                                // most of them share a type and a swap would still
                                                                                                // compile.
                                                                                                return ItemInvoiceInfoBinding(
                                                                                                    rootLayout,
                                                                                                    applyMakeinvoiceIcon,
                                                                                                    applyMakeinvoiceRoot,
                                                                                                    applyMakeinvoiceText,
                                                                                                    applyRemakeinvoiceGroup,
                                                                                                    entranceIcon,
                                                                                                    entranceText,
                                                                                                    entranceTimeText,
                                                                                                    exitbIcon,
                                                                                                    exitbText,
                                                                                                    exitbTimeText,
                                                                                                    invoiceInfoLayout,
                                                                                                    invoiceState,
                                                                                                    line1,
                                                                                                    line2,
                                                                                                    line3,
                                                                                                    lineVertical,
                                                                                                    rootLayout,
                                                                                                    moneyText,
                                                                                                    selectIcon,
                                                                                                    tvErrorInfo,
                                                                                                    typeText,
                                                                                                    vehiclePlate
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when some lookup returned null. getResourceName turns i into
            // the full name in the form package:id/entry, so the message points at the view to
            // restore in the layout.
            val missingId = itemView.resources.getResourceName(i)
            // The error propagates out of the holder constructor and so out of onCreateViewHolder,
            // and callers see it as a NullPointerException.
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
