/*
 * Builds one of two fixed tip messages by appending colored segments to a span builder. The
 * private constructor means only the two companion instances exist. Type 0 gives the hint to
 * download from "My Invoices", and type 1 asks the user to confirm the email first.
 */
package app.invoice.makebill

import app.text.span.SpanTextBuilder
import unnamed.ColorTextStyler
import unnamed.TextColorSetter

class TipsTextConfigurer private constructor(
    private val type: Int
) : (SpanTextBuilder) -> Unit {
    companion object {
        val TIPS_ACCESS = TipsTextConfigurer(0)
        val TIPS_CONFIRM = TipsTextConfigurer(1)
    }

    override fun invoke(builder: SpanTextBuilder) {
        // Only types 0 and 1 append text; any other type would leave the builder unchanged.
        when (type) {
            0 -> {
                builder.append("您可以进入", TextColorSetter.DARK_TEXT)
                builder.append("【我的发票】", TextColorSetter.BLUE_TEXT)
                builder.append("下载发票。", TextColorSetter.DARK_TEXT_ALT)
            }
            1 -> {
                builder.append("请", ColorTextStyler.grayTextStyle)
                builder.append("确认邮箱无误", ColorTextStyler.blueTextStyle)
                builder.append("，票据将在系统开具后发送至您的邮箱， " +
                        "请注意查收，也可以进入", ColorTextStyler.grayTextStyle2)
                builder.append("【我的发票】", ColorTextStyler.blueTextStyle2)
                builder.append("下载发票。", ColorTextStyler.grayTextStyle3)
            }
        }
    }
}
