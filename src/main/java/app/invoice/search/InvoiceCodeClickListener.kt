/*
 * Handles both buttons of InvoiceCodeDialog, chosen by index: 0 cancels by dismissing, and 1
 * checks the typed code and publishes it; any other index throws.
 */
package app.invoice.search

import android.text.TextUtils
import android.view.View
import com.app.library.tools.components.utils.Event
import com.blankj.utilcode.util.ToastUtils

class InvoiceCodeClickListener(private val index: Int,
                               private val dialog: InvoiceCodeDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                val code: String = dialog.etCode.text.toString()
                val codetrim: String = code.trim()
                // A whitespace-only entry trims to empty and is rejected with a toast, which
                // leaves the dialog open.
                if (TextUtils.isEmpty(codetrim)) {
                    ToastUtils.showShort("请输入验证码")
                } else {
                    // The trimmed code is published, so " 1234 " arrives as "1234" for observers
                    // of dialog.code.
                    dialog._code.value = Event(codetrim)
                    dialog.dismiss()
                }
            }else -> throw NullPointerException()
        }
    }

}
