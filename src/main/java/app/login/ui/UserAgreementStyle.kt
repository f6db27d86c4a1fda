/*
 * Span style for the user agreement link, the same as PrivacyPolicyStyle except for the page URL
 * and title: tapping it clears keyNotPressed when loginActivity exists and starts the page intent
 * from the host's fragment.
 */
package app.login.ui

import app.text.span.SpanConfig
import app.webview.intent.createUrlIntent

class UserAgreementStyle(private val host: PhoneHost) : Function1<SpanConfig, Unit> {
    override fun invoke(p1: SpanConfig) {
        with(p1) {
                addColor("#4565FA")
                addClickable(false) {
                    host.fragment.loginActivity?.keyNotPressed = false
                    val intent = createUrlIntent(
                        host.fragment.requireContext(),
                        "https://h5.portal.example:8443/h5/userAgreement.html",
                        "用户协议"
                    )
                    host.fragment.requireActivity().startActivity(intent)
                }
            }
    }
}
