/*
 * Shows the failure state of pass-info loading: the details panel is hidden and the hint text is
 * shown in its place.
 */
package app.etc.aftersales

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.library.remote.data.model.BaseModel
import com.privevia.nmairrecharge.R

class PassInfoErrorHandler(private val fragment: QueryServiceFragment) : (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_pass_details).apply {
            visibility = View.GONE
        }
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_loading_pass_info_hint).apply {
            visibility = View.VISIBLE
            // Only the code "ERR_NOT_FOUND" shows the server's own message. Any other code shows
            // the generic failure string.
            if ("ERR_NOT_FOUND" == model.code) {
                text = model.msg
            } else {
                text = fragment.getString(com.app.features.webview.R.string.tv_card_query_account_balance_fail)
            }
            isEnabled = true
        }
    }
}
