/*
 * Wraps one item_black_bank row and looks up its child text views once, when the holder is
 * created, into an ItemBlackBankBinding that BlackBankAdapter fills on each bind.
 */
package app.blacklist.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBlackBankBinding
import com.privevia.nmairrecharge.R

class BlackBankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  /**
   * The root is cast to LinearLayout, so a layout with a different root type fails here with
   * ClassCastException. The views are passed by position, so their order must match the binding
   * constructor's parameter order.
   */
  val viewBinding = ItemBlackBankBinding(
        itemView as LinearLayout,
        requireView<AppCompatTextView>(R.id.tv_enstation),
        requireView<AppCompatTextView>(R.id.tv_entime),
        requireView<AppCompatTextView>(R.id.tv_exstation),
        requireView<AppCompatTextView>(R.id.tv_extime),
        requireView<AppCompatTextView>(R.id.tv_id),
        requireView<AppCompatTextView>(R.id.tv_money),
        requireView<AppCompatTextView>(R.id.tv_num),
        requireView<AppCompatTextView>(R.id.tv_plate),
        requireView<AppCompatTextView>(R.id.tv_reason),
        requireView<AppCompatTextView>(R.id.tv_type)
    )

  // Looks up a child view of the item layout and fails with its resource name when it is missing
  private fun <T : View> requireView(id: Int): T =
    itemView.findViewById<T>(id)
      ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
}
