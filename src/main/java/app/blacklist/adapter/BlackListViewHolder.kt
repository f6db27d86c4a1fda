/*
 * Wraps one item_blacklist_query row and looks up its child views once, when the holder is
 * created, into an ItemBlacklistQueryBinding that BlackListAdapter fills on each bind.
 */
package app.blacklist.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBlacklistQueryBinding
import com.privevia.nmairrecharge.R

class BlackListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The root must be a ConstraintLayout, or the cast throws. Most children are text views;
     * black_state_icon is an image view and line_1 is a plain View. Arguments are passed by
     * position, so their order must follow the binding constructor's parameter order.
     */
    val viewBinding = ItemBlacklistQueryBinding(
        itemView as ConstraintLayout,
        requireView<AppCompatTextView>(R.id.black_handle),
        requireView<AppCompatTextView>(R.id.black_handle_title),
        requireView<AppCompatTextView>(R.id.black_reason),
        requireView<AppCompatTextView>(R.id.black_reason_title),
        requireView<AppCompatTextView>(R.id.black_state),
        requireView<AppCompatImageView>(R.id.black_state_icon),
        requireView<AppCompatTextView>(R.id.black_state_title),
        requireView<AppCompatTextView>(R.id.black_time),
        requireView<AppCompatTextView>(R.id.black_time_title),
        requireView<AppCompatTextView>(R.id.black_type),
        requireView<AppCompatTextView>(R.id.black_type_title),
        requireView<AppCompatTextView>(R.id.card_no),
        requireView<AppCompatTextView>(R.id.card_type),
        requireView<View>(R.id.line_1)
    )

    // Looks up a child view of the item layout and fails with its resource name when it is missing
    private fun <T : View> requireView(id: Int): T =
        itemView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
}
