/*
 * Navigation action for a password-change success handler: kinds 0 and 1 both pop the
 * change-password fragment's back stack, and any other kind throws NullPointerException.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import app.features.mine.operation.handlers.ChangePwdSuccessHandler

class NavigateBackAction(private val kind: Int, private val owner: ChangePwdSuccessHandler) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            0, 1 -> owner.changePwdFragment.findNavController().popBackStack()
            else -> throw NullPointerException()
        }
    }
}
