/*
 * Binds the email dialog on the PDF preview fragment. The address field is pre-filled from the
 * "email" argument, and cancel only dismisses. Confirm checks the trimmed address, then asks the
 * fragment's view model to send the invoice email, using the "traid" argument as the identifier.
 */
package app.invoice.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kongzue.dialog.v3.CustomDialog
import com.blankj.utilcode.util.ToastUtils
import com.privevia.invoiceservice.invoicerecord.InvoiceInfoPdfPreviewFragment
import com.privevia.nmairrecharge.R

class PdfPreviewEmailBinder(private val holder: InvoiceInfoPdfPreviewFragment.EmailDialogAction) : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, view: View) {
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val et_email = view.findViewById<EditText>(R.id.et_email)
        et_email.setText(holder.fragment.arguments?.getString("email"))
        tv_cancel.setOnClickListener(PdfPreviewDialogCloseListener(dialog))
        val tv_confirm = view.findViewById<TextView>(R.id.tv_confirm)
        tv_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val email = et_email.text.toString().trim()
                // Empty or whitespace-only input shows a toast and returns early, keeping the
                // dialog open.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showShort("邮箱不能为空")
                    return
                }
                // If the arguments are missing, the identifier passed is null. The dialog is
                // dismissed right after the request is issued, without awaiting any result.
                holder.fragment.viewModel.sendInvoiceEmail(
                    holder.fragment.requireContext(),
                    email,
                    holder.fragment.arguments?.getString("traid")
                )
                dialog.doDismiss()
            }
        })
    }

    class PdfPreviewDialogCloseListener(private val dialog: CustomDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.doDismiss()
        }
    }

}
