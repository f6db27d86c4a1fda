/*
 * Fills a custom dialog's views with the invoice instructions and wires up its controls. Close and
 * confirm only dismiss the dialog. The not-show option first saves a false flag under invoice_show
 * and then dismisses. The message is built as one spanned text from styled plain segments and two
 * tinted, clickable segments: one opens a guide page and the other dials a hotline.
 */
package app.invoice.service

import app.text.span.setSpanText

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.preference.MmkvPreference
import com.kongzue.dialog.v3.CustomDialog
import app.webview.intent.createUrlIntent
import com.app.features.webview.R
import com.app.library.tools.components.utils.SystemUtil
import com.privevia.invoiceservice.InvoiceServiceFragment
import com.privevia.nmairrecharge.R as AppR
import unnamed.TextColorLambda

class InvoiceTipDialogBinder(private val invoice: InvoiceServiceFragment)
    : CustomDialog.OnBindView {
    override fun onBind(dialog: CustomDialog, view: View) {
        val closeButton: ImageView = view.findViewById(R.id.iv_close)
        closeButton.setOnClickListener { dialog.doDismiss() }

        val confirmButton: TextView = view.findViewById(R.id.btn_confirm)
        confirmButton.setOnClickListener { dialog.doDismiss() }

        val messageTextView: TextView = view.findViewById(AppR.id.tv_message)

        val notShowTextView: TextView = view.findViewById(AppR.id.tv_not_show)
        notShowTextView.setOnClickListener {
            // Writes false under the invoice_show key in the store returned by getExitClearStore
            // before the dialog closes.
            MmkvPreference.getExitClearStore().store.putBoolean("invoice_show", false)
            dialog.doDismiss()
        }

        messageTextView.setSpanText { val spanStringBuilder = this
            spanStringBuilder.append(
                "1.为保障您合法权益，请在“发票服务”模块中绑定实际通行车辆后，出站当天起算48小时后可开具电子发票（开票时账户必须与付款时账户一致），按照",
                TextColorLambda.STYLE_1)

            spanStringBuilder.append(
                "开具指引流程开具电子发票") { val it = this; it.addClickable(false) {
                dialog.doDismiss()
                invoice.startActivity(createUrlIntent(invoice.requireContext(), "https://h5.example:8443/invoice/bill-guide.html",invoice.getString(R.string.tv_etc_invoice_guide)))
            }
                it.addColor("#4565FA")
            }

            spanStringBuilder.append("，并提供全天候客服咨询，热线电话", TextColorLambda.STYLE_2)
            spanStringBuilder.append("12328") { val it = this
                // The visible text is the bare number, but callPhoneView receives it with an area
                // prefix.
                it.addClickable(false) { SystemUtil.callPhoneView(invoice.requireContext(), "0471-12328") }
                it.addColor("#4565FA")
            }
            // The last segment holds the remaining numbered rules in STYLE_3 and ends with a
            // newline.
            spanStringBuilder.append("。\n2.本平台不开具ETC通行的电子发票，您可通过“票根”APP或致电95022进行开票。\n3.每张发票只能开具2次（含重开1次），如信息有误请在“抬头管理”把原抬头信息删除后再进行重开(发票重开路径:发票服务→我的发票→最下方绿色小字“申请重开”) \n4.地址填写过长、税号或地址上的英文字母格式不对或有空格等无法识别字符，有可能导致开票失败情况请仔细审查填写数据。\n", TextColorLambda.STYLE_3)
        }
    }
}
