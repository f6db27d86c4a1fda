/*
 * Code and display name of a channel; toString returns only the name, for display.
 */
package app.obu.issue.ui

data class ChannelItem(
    val code: Int,
    val name: String
) {

    override fun toString(): String {
        return name
    }
}
