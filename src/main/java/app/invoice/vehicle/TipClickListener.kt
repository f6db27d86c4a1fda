package app.invoice.vehicle

import android.view.View
import b.s.a.e.e

/**
 * Indexes 0 and 1 both just call d() on the dialog. Any other index throws NullPointerException on
 * click.
 */
class TipClickListener(
    private val index: Int,
    private val dialog: e) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                dialog.d()
            }
            1 -> {
                dialog.d()
            }
            else -> throw NullPointerException()
        }
    }
}
