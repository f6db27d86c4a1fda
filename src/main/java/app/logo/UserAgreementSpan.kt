/*
 * Makes a span of text clickable. Tapping it builds a URL intent for the user agreement page,
 * titled with the localized agreement string, and starts it from the host activity.
 */
package app.logo

import android.text.style.ClickableSpan
import android.view.View
import app.webview.intent.createUrlIntent
import com.app.features.webview.R

class UserAgreementSpan(
    private val fragment: PrivacyDialogFragment,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = createUrlIntent(
            fragment.requireContext(),
            "https://agreement.example:8443/h5/user_agreement.html",
            fragment.getString(R.string.tv_user_agreement),
        )
        fragment.requireActivity().startActivity(intent)
    }
}
