/*
 * Binds the email-entry dialog. It prefills the field from the fragment's invoice order and lets
 * cancel dismiss the dialog. On confirm it trims the input and rejects blank input with a toast;
 * otherwise it asks the fragment's view model to send the invoice email, then closes.
 */
package app.invoice.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kongzue.dialog.v3.CustomDialog
import com.blankj.utilcode.util.ToastUtils
import com.privevia.invoiceservice.invoicerecord.MergeInvoiceDetailFragment
import com.privevia.nmairrecharge.R

class EmailDialogBinder(private val mergeHolder: MergeInvoiceDetailFragment.EmailDialogLauncher) : CustomDialog.OnBindView {

    override fun onBind(dialog: CustomDialog, view: View) {
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val etEmail = view.findViewById<EditText>(R.id.et_email)
        // A null order or a null email leaves the field empty.
        etEmail.setText(mergeHolder.fragment.invoiceOrder?.email)
        tvCancel.setOnClickListener(CancelDialogListener(dialog))
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.setOnClickListener {
            var email = etEmail.text.toString()
            email = email.trim() // Remove leading and trailing spaces
            // Blank or all-space input shows the "email cannot be empty" toast and keeps the
            // dialog open so the user can correct it.
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showShort("邮箱不能为空")
                return@setOnClickListener
            }

            // The apply id is null when no order is set. The dialog closes right after the request
            // starts, without waiting for its result.
            mergeHolder.fragment.viewModel.sendInvoiceEmail(
                mergeHolder.fragment.requireContext(), email, mergeHolder.fragment.getInvoiceOrder()?.applyId
            )
            dialog.doDismiss()
        }
    }
}
