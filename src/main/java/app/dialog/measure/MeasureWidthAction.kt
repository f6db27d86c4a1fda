/*
 * Passes a view's measured width to the dialog as its maximum width.
 */
package app.dialog.measure

import android.view.View
import app.dialog.AppDialog

internal class MeasureWidthAction(
  private val dialog: AppDialog
) : (View) -> Unit {
  override fun invoke(view: View) {
    dialog.updateMaxWidth(maxWidth = view.measuredWidth)
  }
}
