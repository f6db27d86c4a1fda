package unnamed

import androidx.navigation.fragment.findNavController
import app.bindcard.callbacks.BindReadSuccessCallback

// Both indices pop the back stack of the callback's fragment.
class PopBackStackLambda(val index: Int, val callback: Any) : () -> Unit {

    override fun invoke() {
        val i = index
        if (i == 0 || i == 1) {
            (callback as BindReadSuccessCallback).fragment.findNavController().popBackStack()
        } else {
            // Indices 0 and 1 behave identically; any other index throws NullPointerException when
            // invoked.
            throw NullPointerException()
        }
    }
}
