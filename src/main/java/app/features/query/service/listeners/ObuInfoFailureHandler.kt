/*
 * Handles a failed vehicle-info request by showing a hint dialog with a failure message and retry
 * button text. It ignores the model it receives.
 */
package app.features.query.service.listeners

import com.app.features.query.service.ReadObuInfoFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.BaseModel
import unnamed.HintDialogAction

class ObuInfoFailureHandler(
    val fragment: ReadObuInfoFragment
) : Function1<BaseModel, Unit> {
    override fun invoke(model: BaseModel) {
        val message = fragment.getString(R.string.query_service_get_vehicle_fail)
        val buttonText = fragment.getString(R.string.btn_text_retry)
        // Both actions carry this handler, one tagged 0 and one tagged 1.
        fragment.showHintDialog(message, buttonText, HintDialogAction(0, this), HintDialogAction(1, this))
    }
}
