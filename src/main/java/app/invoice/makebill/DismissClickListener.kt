package app.invoice.makebill

import android.view.View

/**
 * Any click only calls d on the given dialog. The clicked view is unused.
 */
class DismissClickListener(private val dialog: b.s.a.e.e) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.d()
    }
}
