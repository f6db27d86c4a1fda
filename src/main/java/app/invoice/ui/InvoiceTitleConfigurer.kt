/*
 * Builds the submit dialog's notice from five appended segments, each with its own color. Append
 * order is display order: confirm the email, then the "My Invoices" download hint.
 */
package app.invoice.ui

import unnamed.ColorSetter
import app.text.span.SpanTextBuilder

object InvoiceTitleConfigurer : (SpanTextBuilder) -> Unit {
    override fun invoke(receiver: SpanTextBuilder) {
        receiver.append("请", ColorSetter.TEXT_DARK_1)
        receiver.append("确认邮箱无误", ColorSetter.TEXT_BLUE_1)
        receiver.append("，票据将在系统开具后发送至您的邮箱， 请注意查收，也可以进入", ColorSetter.TEXT_DARK_2)
        receiver.append("【我的发票】", ColorSetter.TEXT_BLUE_2)
        receiver.append("下载发票。", ColorSetter.TEXT_DARK_3)
    }
}
