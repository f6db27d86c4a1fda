/*
 * Maps payment method codes to fixed display texts.
 */
package app.order.labels

object PaymentMethod {
    val methods: List<Pair<Int, String>> = listOf(
        1 to "现金",
        2 to "其他第三方账户支付",
        3 to "银联卡支付",
        6 to "支付宝",
        7 to "微信"
    )

    fun getLabel(value: Int?): String? {
        if (value == null) return null
        // A null code gives null, but an unlisted code such as 4 falls back to the fixed text "其他"
        // instead.
        return methods.firstOrNull { it.first == value }?.second ?: "其他"
    }
}
