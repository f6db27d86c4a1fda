/*
 * Moves the fragment held by the CardBindCheckCallback target one step back in its navigation
 * graph; target must be that type or the cast throws.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import app.bindcard.callbacks.CardBindCheckCallback

// every kind pops the back stack
class NavigateBackAction2(@JvmField val kind: Int, @JvmField val target: Any?) : Function0<Unit> {
    override fun invoke() {
        (target as CardBindCheckCallback).fragment.findNavController().popBackStack()
    }
}
