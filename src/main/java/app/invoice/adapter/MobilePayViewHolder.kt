/*
 * Resolves the six child views of an item_mobile_pay row once, at holder creation, and wraps them
 * with the root in an ItemMobilePayBinding used by MobilePayAdapter. A null lookup throws a
 * NullPointerException naming the resource, so a layout lacking any of these IDs fails when the
 * holder is built.
 */
package app.invoice.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.invoice.databinding.ItemMobilePayBinding
import com.privevia.nmairrecharge.R

class MobilePayViewHolder (view: View) : RecyclerView.ViewHolder(view){
    val viewBinding: ItemMobilePayBinding

    init {
        // every view of the binding is required in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
            ?: missingView(R.id.iv_icon)
        val tvBind = itemView.findViewById<TextView>(R.id.tv_bind)
            ?: missingView(R.id.tv_bind)
        val tvBottomLine = itemView.findViewById<TextView>(R.id.tv_bottom_line)
            ?: missingView(R.id.tv_bottom_line)
        val tvPayName = itemView.findViewById<TextView>(R.id.tv_pay_name)
            ?: missingView(R.id.tv_pay_name)
        val tvUnbind = itemView.findViewById<TextView>(R.id.tv_unbind)
            ?: missingView(R.id.tv_unbind)
        val tvUserok = itemView.findViewById<TextView>(R.id.tv_userok)
            ?: missingView(R.id.tv_userok)

        // The row's root view must be a ConstraintLayout, or this cast throws ClassCastException.
        viewBinding = ItemMobilePayBinding(
            itemView as ConstraintLayout,
            ivIcon,
            tvBind,
            tvBottomLine,
            tvPayName,
            tvUnbind,
            tvUserok
        )
    }
}
