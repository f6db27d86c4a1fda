/*
 * Maps a color name to the index fragment's page style, "white" to 2 and "blue" to 1, and then
 * reapplies the style. Any other string changes nothing and applies nothing.
 */
package app.features.index.mine

import com.app.features.index.IndexFragment

class IndexColorSwitchLambda(
    private val indexFragment: IndexFragment
) : (String) -> Unit {
    override fun invoke(color: String) {
        when (color) {
            "white" -> {
                indexFragment.pageStyle = 2
                IndexFragment.applyStyle(indexFragment)
            }

            "blue" -> {
                indexFragment.pageStyle = 1
                IndexFragment.applyStyle(indexFragment)
            }

            else -> {
            }
        }
        return
    }
}
