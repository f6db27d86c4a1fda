/*
 * Wraps one text color as a callable that adds it to a SpanConfig, with the color picked by an
 * integer kind; the companion holds five shared instances to pass wherever a (SpanConfig) -> Unit
 * is expected.
 */
package unnamed

import app.text.span.SpanConfig

class ColorTextStyler(private val kind: Int) : (SpanConfig) -> Unit {
     override operator fun invoke(spanConfig: SpanConfig) {
         // Kinds 0, 2 and 4 add #333333 and kinds 1 and 3 add #4565fa; any other kind adds
         // nothing.
         when(kind){
             0 -> {
                 spanConfig.addColor("#333333")
             }
             1 -> {
                 spanConfig.addColor("#4565fa")
             }
             2 -> {
                 spanConfig.addColor("#333333")
             }
             3 -> {
                 spanConfig.addColor("#4565fa")
             }
             4 -> {
                 spanConfig.addColor("#333333")
             }
         }
     }

     companion object {
         val grayTextStyle = ColorTextStyler(0)
         val blueTextStyle = ColorTextStyler(1)
         val grayTextStyle2 = ColorTextStyler(2)
         val blueTextStyle2 = ColorTextStyler(3)
         val grayTextStyle3 = ColorTextStyler(4)
     }
}
