/*
 * Ends the user info step: on success it hides loading, clears plate data and navigates to the
 * vehicle plate screen, and on failure it hides loading and shows the error text.
 */
package app.etc.handling.listeners

import androidx.navigation.fragment.findNavController
import com.app.features.etc.handling.UserInfoInputFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

internal class UserInfoSubmitResultHandler(private val fragment: UserInfoInputFragment) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        result.onSuccess {
            fragment.dismissLoading()
            // The data is cleared before navigating.
            fragment.viewModel.clearPlateData(true)
            fragment.findNavController().navigate(R.id.action_userInfoInfoInputFragment_to_vehiclePlateInfoFragment)
        }
        result.onFailure { error ->
            fragment.dismissLoading()
            // A null or empty message shows no toast.
            error.message?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showShort(it) }
        }
    }
}
