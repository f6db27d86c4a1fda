/*
 * Span style for the privacy agreement link: blue text that, when tapped, clears keyNotPressed on
 * the login activity if there is one and opens the privacy page through createUrlIntent. It
 * reaches the fragment through host.
 */
package app.login.ui

import app.text.span.SpanConfig
import app.webview.intent.createUrlIntent

class PrivacyPolicyStyle(
    private val host: PhoneHost
) : Function1<SpanConfig, Unit> {

    override fun invoke(p1: SpanConfig) {
        with(p1) {
            addColor("#4565FA") // 蓝色高亮
            addClickable(false) {
                host.fragment.loginActivity?.keyNotPressed = false
                val intent = createUrlIntent(
                    host.fragment.requireContext(),
                    "https://h5.portal.example:8443/h5/privacy_agreement.html", // 隐私协议URL
                    "隐私协议"
                )
                host.fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
