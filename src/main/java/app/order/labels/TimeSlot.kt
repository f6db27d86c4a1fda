/*
 * Maps slot index n to the two-hour span that starts at hour 2n. For example, 5 maps to
 * 10:00~12:00, and the twelve slots together cover the whole day.
 */
package app.order.labels

object TimeSlot {
    val slots: List<Pair<Int, String>> = listOf(
        0 to "0:00~2:00",
        1 to "2:00~4:00",
        2 to "4:00~6:00",
        3 to "6:00~8:00",
        4 to "8:00~10:00",
        5 to "10:00~12:00",
        6 to "12:00~14:00",
        7 to "14:00~16:00",
        8 to "16:00~18:00",
        9 to "18:00~20:00",
        10 to "20:00~22:00",
        11 to "22:00~24:00"
    )
}
