/*
 * Wraps dismissing the given dialog as a no-argument function value.
 */
package app.dialog.dismiss

import app.dialog.AppDialog

internal class DismissFunction(private val dialog: AppDialog) : () -> Unit {
  override fun invoke() {
    dialog.dismiss()
  }
}
