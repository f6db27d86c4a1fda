/*
 * Callback that, for index 0 or 1, navigates the BindInputSuccessCallback's fragment by the action
 * to the select-bind-card-way destination; any other index throws NullPointerException.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import app.bindcard.callbacks.BindInputSuccessCallback
import com.privevia.nmairrecharge.R

// Both indices open the bind-card way selection.
class BindCardWayNavLambda(val index: Int, val callback: Any) : () -> Unit {

    override fun invoke() {
        val i = index
        if (i == 0 || i == 1) {
            (callback as BindInputSuccessCallback).fragment.findNavController()
                .navigate(R.id.action_bindCardInputInfoTwoFragment_to_selectBindCardWayFragment)
            return
        }
        throw NullPointerException()
    }
}
