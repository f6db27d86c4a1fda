/*
 * Maps invoice type codes 1 and 2 to fixed texts; getLabel gives null for a null code or any other
 * code.
 */
package app.order.labels

object InvoiceType {
    val types: List<Pair<Int, String>> = listOf(
        1 to "电子发票",
        2 to "财政票据"
    )

    fun getLabel(value: Int?): String? {
        if (value == null) return null
        return types.firstOrNull { it.first == value }?.second
    }
}
