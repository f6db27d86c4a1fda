package app.invoice.makebill

import android.view.View

class SheetCloseClickListener(private val dialog: b.s.a.e.e) : View.OnClickListener {
    /**
     * Any click only calls d on the dialog. The clicked view is unused.
     */
    override fun onClick(v: View) {
        dialog.d()
    }
}
