/*
 * Appends a label and a value to a SpanTextBuilder: mode 0 adds a gray label and owner as a String
 * in dark style, mode 1 adds a light-gray label and the InvoiceOrder's name in bold dark.
 */
package unnamed

import app.text.span.SpanTextBuilder
import com.app.library.remote.data.model.bean.InvoiceOrder

class InvoiceHeaderBuilder(val mode: Int, val owner: Any) : Function1<Any, Unit> {
    override fun invoke(builder: Any) {
        when (mode) {
            0 -> {
                (builder as SpanTextBuilder).apply {
                    append("车牌号码  ", TextStyleConfigurator.GRAY_STYLE)
                    append(owner as String, TextStyleConfigurator.DARK_STYLE)
                }
            }
            1 -> {
                (builder as SpanTextBuilder).apply {
                    append("抬头名称  ", TextStyleAction.lightGrayStyle)
                    // A null name appends an empty string, so the label still appears on its own.
                    append((owner as InvoiceOrder).name ?: "", TextStyleAction.boldDarkStyle)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
