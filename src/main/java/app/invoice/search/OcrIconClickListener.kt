/*
 * Reacts to icon taps on the order-number field of OrderSearchDialog by showing a bottom-aligned,
 * full-width CustomDialog that is built from layout_select_ocr and bound by OcrLayoutBinder. The
 * listener keeps the search dialog and the field so that the photo handlers can reach them later.
 */
package app.invoice.search

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.app.features.base.view.ClickIconEditText
import com.app.features.webview.R
import com.privevia.invoiceservice.InvoiceServiceActivity

class OcrIconClickListener(val dialog: OrderSearchDialog, val orderInput: ClickIconEditText) : ClickIconEditText.OnIconClickListener {
    override fun onIconClickListener(text: ClickIconEditText?, flag: Int) {
        // Only flag 2 opens the chooser; any other flag does nothing.
        if (flag == 2) {
            // The cast throws ClassCastException if the hosting activity is not an
            // InvoiceServiceActivity.
            val ac = dialog.requireActivity() as InvoiceServiceActivity
            val dialog = CustomDialog.show(ac, R.layout.layout_select_ocr,
                OcrLayoutBinder(this)
            )
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setCustomLayoutParams(layoutParams)
            dialog.setAlign(BaseDialog.ALIGN.BOTTOM)
        }
    }
}
