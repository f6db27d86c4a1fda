/*
 * Builds the agreement line in three appended spans: a grey prefix, then two blue clickable
 * titles. Tapping a title opens its agreement page through an intent from createUrlIntent, which
 * carries the page URL and a title.
 */
package app.login.ui

import app.text.span.SpanTextBuilder
import app.webview.intent.createUrlIntent
import com.app.features.login.LoginFragment

class AgreementSpanBuilder(private val fragment: LoginFragment) : Function1<SpanTextBuilder, Unit> {
    override fun invoke(p1: SpanTextBuilder) {
        p1.append("同意并阅读", AgreementPrefixStyle)
        p1.append("《速行用户协议》") {
            this.addColor("#4565FA")
            this.addClickable(false) {
                // Clears the host activity's keyNotPressed flag before leaving the screen; this
                // step is skipped when loginActivity is null.
                fragment.loginActivity?.keyNotPressed = false
                val intent = createUrlIntent(
                    fragment.requireContext(),
                    "https://h5.portal.example:8443/h5/userAgreement.html",
                    "用户协议"
                )
                fragment.requireActivity().startActivity(intent)
            }
        }
        p1.append("《用户隐私协议》") {
            this.addColor("#4565FA")
            // Same steps as the first link, differing only in the page URL and title.
            this.addClickable(false) {
                fragment.loginActivity?.keyNotPressed = false
                val intent = createUrlIntent(
                    fragment.requireContext(),
                    "https://h5.portal.example:8443/h5/privacy_agreement.html",
                    "隐私协议"
                )
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
