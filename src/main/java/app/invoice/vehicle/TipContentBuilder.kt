/*
 * Fills a span builder with three numbered photo tips for the vehicle license. Each tip is split
 * into a lead-in with a gray style and a highlighted phrase with a blue style.
 */
package app.invoice.vehicle

import app.text.span.SpanTextBuilder
import unnamed.TextColorStyle

object TipContentBuilder : (SpanTextBuilder) -> Unit {
    override fun invoke(builder: SpanTextBuilder) {
        // The order of appends is the display order; line breaks end tips one and two.
        builder.append("1.请确保行驶证照片", TextColorStyle.grayStyleFirst)
        builder.append("各项信息完整清晰可见\n", TextColorStyle.blueStyleFirst)
        builder.append("2.请避免", TextColorStyle.grayStyleSecond)
        builder.append("边框缺失、照片模糊、过期等\n", TextColorStyle.blueStyleSecond)
        builder.append("3.将行驶证从保护套拿出来拍照再上传，", TextColorStyle.grayStyleThird)
        builder.append("避免反光", TextColorStyle.blueStyleThird)
    }
}
