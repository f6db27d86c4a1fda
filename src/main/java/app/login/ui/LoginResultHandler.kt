/*
 * Routes a login response by its code: SUCCESS opens the index screen, PHONE_NOT_BIND shows the
 * message and moves to phone login, and any other code only shows the message.
 */
package app.login.ui

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.features.login.LoginFragment
import com.app.library.remote.data.model.BaseModel
import com.privevia.nmairrecharge.R

class LoginResultHandler(private val fragment: LoginFragment) : Function1<BaseModel, Unit> {
    override fun invoke(p1: BaseModel) {
        when (p1.code) {
            "SUCCESS" -> {
                val intent = Intent("com.app.features.index.open")
                // Setting the package keeps this implicit action from resolving to another app's
                // activity.
                intent.setPackage(fragment.requireContext().packageName)
                fragment.toStartNewAtcityThisFinishTwo(intent)
            }

            "PHONE_NOT_BIND" -> {
                com.blankj.utilcode.util.ToastUtils.showShort(p1.msg)
                // The fragment's loginType is passed to the phone-login screen under the key
                // extra_data.
                fragment.findNavController().navigate(
                    R.id.action_login_to_loginByPhone,
                    bundleOf("extra_data" to fragment.loginType)
                )
            }

            else -> {
                com.blankj.utilcode.util.ToastUtils.showShort(p1.msg)
            }
        }
    }
}
