/*
 * Swaps the agreement button image to match an observed Boolean: true shows the agreed icon, false
 * the unagreed one.
 */
package app.login.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.app.features.login.LoginFragment
import com.app.features.webview.R

class AgreementIconObserver<T>(private val fragment: LoginFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        // The images come from the webview module's R, while the view id comes from the app's R.
        val resId = if (it) R.mipmap.icon_login_agree else R.mipmap.icon_unaggree
        fragment.requireView().findViewById<AppCompatImageView>(com.privevia.nmairrecharge.R.id.agreement_btn)
            .setImageResource(resId)
    }
}
