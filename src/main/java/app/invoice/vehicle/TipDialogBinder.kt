/*
 * Binds the tip CustomDialog: the close icon and the confirm button get TipClickListener with
 * indexes 0 and 1, and both dismiss the dialog. The message text is filled by TipContentBuilder.
 */
package app.invoice.vehicle

import app.text.span.setSpanText

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kongzue.dialog.v3.CustomDialog
import com.app.features.webview.R

object TipDialogBinder : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, v: View?) {
        // The !! throws if the dialog binds without a view.
        val ivClose = v!!.findViewById<ImageView>(R.id.iv_close)
        val btnConfirm = v.findViewById<TextView>(R.id.btn_confirm)
        ivClose.setOnClickListener(TipClickListener(0, dialog))
        btnConfirm.setOnClickListener(TipClickListener(1, dialog))
        val tvMessage = v.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_message)
        tvMessage.setSpanText(TipContentBuilder)
    }
}
