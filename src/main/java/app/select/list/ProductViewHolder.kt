/*
 * Finds the product row's six views once, when the holder is created, and wraps them in a
 * SummaryItemBinding that ProductAdapter's binds reuse. The lookups are nested, so each runs only
 * if the one before it succeeded. On the first failure, the resource name of the missing ID is
 * thrown instead of a half-built binding.
 */
package app.select.list

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.layouts.SummaryItemBinding
import com.privevia.nmairrecharge.R

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding: SummaryItemBinding

    init {
        binding = run {
            // missingId is set to each ID just before its lookup, so after a failure it names that
            // view. For example, if product_money is absent, the message names product_money, and
            // the later lookups never run.
            var missingId = R.id.product_comment
            val commentText = itemView.findViewById<AppCompatTextView>(R.id.product_comment)
            if (commentText != null) {
                missingId = R.id.product_icon
                val iconImage = itemView.findViewById<AppCompatImageView>(R.id.product_icon)
                if (iconImage != null) {
                    missingId = R.id.product_money
                    val moneyText = itemView.findViewById<AppCompatTextView>(R.id.product_money)
                    if (moneyText != null) {
                        missingId = R.id.product_money_unit
                        val moneyUnitText = itemView.findViewById<AppCompatTextView>(R.id.product_money_unit)
                        if (moneyUnitText != null) {
                            missingId = R.id.product_name
                            val nameText = itemView.findViewById<AppCompatTextView>(R.id.product_name)
                            if (nameText != null) {
                                // This ID comes from the androidx.media R class rather than the
                                // app's R, so the inflated layout must use that ID for the view.
                                missingId = androidx.media.R.id.right_icon
                                val rightIcon = itemView.findViewById<AppCompatImageView>(androidx.media.R.id.right_icon)
                                if (rightIcon != null) {
                                    // The six views are passed in the order found, and the root
                                    // must be a ConstraintLayout, or this cast throws.
                                    return@run SummaryItemBinding(
                                        itemView as ConstraintLayout,
                                        commentText,
                                        iconImage,
                                        moneyText,
                                        moneyUnitText,
                                        nameText,
                                        rightIcon
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
