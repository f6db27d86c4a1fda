/*
 * Lists party type codes with fixed texts, with code 2 placed ahead of code 1.
 */
package app.order.labels

object PartyType {
    val types: List<Pair<Int, String>> = listOf(
        2 to "企事业单位",
        1 to "个人"
    )
}
