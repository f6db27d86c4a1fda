package app.invoice.search

import android.view.ViewGroup
import android.widget.RelativeLayout
import b.s.a.d.a.c
import b.s.a.e.e
import com.app.features.base.view.ClickIconEditText
import com.app.features.webview.R
import com.privevia.invoiceservice.InvoiceServiceActivity

class OcrIconClickListener(val dialog: OrderSearchDialog, val orderInput: ClickIconEditText) : ClickIconEditText.OnIconClickListener {
    override fun onIconClickListener(text: ClickIconEditText?, flag: Int) {
        // Only flag 2 opens the picker; other flags are ignored.
        if (flag == 2) {
            // The host activity must be InvoiceServiceActivity, otherwise the cast throws
            // ClassCastException.
            val ac = dialog.requireActivity() as InvoiceServiceActivity
            val dialog = e.o(ac, R.layout.layout_select_ocr,
                OcrLayoutBinder(this)
            )
            // Full width and content height, shown at the bottom.
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.u = layoutParams
            dialog.m(c.BOTTOM)
        }
    }
}
