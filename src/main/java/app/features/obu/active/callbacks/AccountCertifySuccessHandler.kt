/*
 * Handles the account certification response for AccountCertifyFragment. A code of SUCCESS moves
 * on to the connect-and-verify screen, and any other code shows a toast with the failure prefix
 * and the model's message.
 */
package app.features.obu.active.callbacks

import androidx.navigation.fragment.findNavController
import app.util.CommonUtils
import com.app.features.obu.active.AccountCertifyFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class AccountCertifySuccessHandler(private val fragment: AccountCertifyFragment) : (BaseModel) -> Unit {

    override fun invoke(it: BaseModel) {
        when (it.code) {
            "SUCCESS" -> {
                // Popping first removes the certify screen, so going back from the next screen
                // skips it.
                fragment.findNavController().popBackStack()
                fragment.findNavController().navigate(R.id.obuActiveConnectAndVerifyFragment)
            }
            else -> {
                ToastUtils.showShort(CommonUtils.appendModelMsg(it, CommonUtils.newBuilderWith("验证失败:")))
            }

        }
    }
}
