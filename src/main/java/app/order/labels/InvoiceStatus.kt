/*
 * Maps invoice status codes to labels through two hard-coded code and label lists, each searched
 * by code.
 */
package app.order.labels

/** 开票状态. */
object InvoiceStatus {
    val statuses: List<Pair<Int, String>> = listOf(
        0 to "待开票", 1 to "开票中", 2 to "已开票", 3 to "已重开",
    )
    val allStatuses: List<Pair<Int, String>> = listOf(
        10 to "全部", 2 to "已开票", 1 to "开票中", 3 to "已重开",
    )
    /**
     * Code 0 appears only in statuses, so it gives null here, as does null input.
     */
    fun nameInAllStatuses(status: Int?): String? = status?.let { s -> allStatuses.firstOrNull { it.first == s }?.second }
    fun nameInStatuses(status: Int?): String? = status?.let { s -> statuses.firstOrNull { it.first == s }?.second }
}
