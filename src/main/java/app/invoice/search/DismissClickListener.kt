package app.invoice.search

import android.view.View
import b.s.a.e.e

/**
 * Only calls d() on the given dialog.
 */
class DismissClickListener( private val dialog: e) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.d()
    }

}
