/*
 * Finds the row's label and icon once, when the holder is created, and wraps them in an
 * IconTextItemBinding that every later bind reuses. It fails at creation, naming the first view it
 * cannot find.
 */
package app.select.list

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.layouts.IconTextItemBinding
import com.privevia.nmairrecharge.R

class AccountViewHolder(item: View) : RecyclerView.ViewHolder(item) {

    val binding: IconTextItemBinding

    init {
        binding = run {
            // missingId always holds the ID of the lookup in progress. If account_info exists but
            // select_icon does not, the exception names select_icon.
            var missingId = R.id.account_info
            val labelText = itemView.findViewById<AppCompatTextView>(R.id.account_info)
            if (labelText != null) {
                missingId = R.id.select_icon
                val iconImage = itemView.findViewById<AppCompatImageView>(R.id.select_icon)
                if (iconImage != null) {
                    // The root of the inflated layout must be a ConstraintLayout, or this cast
                    // throws.
                    return@run IconTextItemBinding(itemView as ConstraintLayout, labelText, iconImage)
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
