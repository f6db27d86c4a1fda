/*
 * Turns a refresh signal into a resetAndNavigate call on the fragment.
 */
package app.etc.handling.listeners

import com.app.features.etc.handling.EtcHandlingGuideFragment

internal class EtcGuideRefreshHandler(private val fragment: EtcHandlingGuideFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The fragment is passed to its own method as the argument.
        fragment.resetAndNavigate(fragment)
    }
}
