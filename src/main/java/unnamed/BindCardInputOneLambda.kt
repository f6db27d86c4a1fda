package unnamed

import androidx.navigation.fragment.findNavController
import app.bindcard.callbacks.OrgLoadErrorHandler

// Merged callback: index 0 leaves the screen, index 1 asks the view model to load again.
class BindCardInputOneLambda(val index: Int, val handler: Any) : () -> Unit {

    /**
     * The handler is cast only when invoked, so a wrong type fails late with ClassCastException.
     */
    override fun invoke() {
        val i = index
        if (i == 0) {
            (handler as OrgLoadErrorHandler).fragment.findNavController().popBackStack()
        } else if (i == 1) {
            (handler as OrgLoadErrorHandler).fragment.viewModel.loadOrgCodes()
        } else {
            // Any index other than 0 or 1 throws here.
            throw NullPointerException()
        }
    }
}
