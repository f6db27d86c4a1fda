/*
 * Handles a loaded result for the guide screen by showing fragment.repository when the response
 * holds a non-empty module list.
 */
package app.etc.handling.listeners

import app.etc.handling.dialog.AccountSelectDialog
import com.app.features.etc.handling.EtcHandlingGuideFragment
import com.app.library.remote.data.model.DataListModel

internal class EtcGuideDataHandler(private val fragment: EtcHandlingGuideFragment) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // Failures are ignored, and a response that is not a DataListModel throws
        // ClassCastException.
        result.onSuccess { response ->
            val data = (response as DataListModel<*>).module
            // The isVisible check stops a second show while the dialog is already up.
            if (!data.isNullOrEmpty() && !fragment.repository.isVisible) {
                fragment.repository.show(fragment.childFragmentManager, AccountSelectDialog::class.java.simpleName)
            }
        }
    }
}
