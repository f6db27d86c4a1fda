/*
 * Binds an already inflated dialog root view to its generated view binding, for the fragment's
 * binding delegate.
 */
package app.smscode.verify

import android.view.View
import com.app.library.ui.components.databinding.DialogSmscodeVerifyBinding

internal class SmsCodeVerifyBindingFactory : (View) -> DialogSmscodeVerifyBinding {

    override fun invoke(rootView: View): DialogSmscodeVerifyBinding {
        return DialogSmscodeVerifyBinding.bind(rootView)
    }
}
