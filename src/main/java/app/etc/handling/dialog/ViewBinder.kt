/*
 * Builds the dialog's view binding by looking up each required child view by id in a fixed order.
 * It returns the binding only when all seven views are found. The root view must be a CardView, or
 * the cast fails. If any lookup returns null, the nested checks fall through and the method throws
 * with the resource name of that first missing id.
 */
package app.etc.handling.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.features.etc.handling.databinding.DialogHandlingAccountSelectBinding
import com.privevia.nmairrecharge.R

object ViewBinder : (View) -> DialogHandlingAccountSelectBinding {
  override fun invoke(view: View): DialogHandlingAccountSelectBinding {
    // Tracks the id of the view currently looked up, for the error message.
    var id = R.id.cancel_btn
    // Each nested check moves id forward before the next lookup, so when a lookup fails, id names
    // the view that was missing.
    val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
    if (cancelBtn != null) {
      id = R.id.certificate_list
      val certificateList = view.findViewById<RecyclerView>(R.id.certificate_list)
      if (certificateList != null) {
        id = R.id.close_btn
        val closeBtn = view.findViewById<AppCompatImageView>(R.id.close_btn)
        if (closeBtn != null) {
          id = R.id.confirm_btn
          val confirmBtn = view.findViewById<AppCompatTextView>(R.id.confirm_btn)
          if (confirmBtn != null) {
            id = R.id.horizontal_line
            val horizontalLine = view.findViewById<View>(R.id.horizontal_line)
            if (horizontalLine != null) {
              id = R.id.select_certificate_handing_title
              val title = view.findViewById<AppCompatTextView>(R.id.select_certificate_handing_title)
              if (title != null) {
                id = R.id.vertical_line
                val verticalLine = view.findViewById<View>(R.id.vertical_line)
                if (verticalLine != null) {
                  return DialogHandlingAccountSelectBinding(
                    view as CardView,
                    cancelBtn,
                    certificateList,
                    closeBtn,
                    confirmBtn,
                    horizontalLine,
                    title,
                    verticalLine
                  )
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the package:type/entry form. For example, a missing close button
    // produces a message that names close_btn.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

}
