/*
 * Click handler for the ID image selection screen. Kinds 0 and 1 open picture selection for the
 * front or back image. Any other kind checks that both images are set before navigating to the
 * info input screen. fragment must be a UserInfoImgSelectFragment, or the cast throws.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ble.scan.selectPictureFromActivity
import app.etc.handling.listeners.IdCardBackPicFunction
import app.etc.handling.listeners.IdCardFrontPicFunction
import com.app.features.etc.handling.UserInfoImgSelectFragment
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R as AppR

class ImgSelectClickListener(private val kind: Int, private val fragment: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Passes the describe_1 prompt, an IdCardFrontPicFunction wrapping the fragment's
            // viewModel, and 300L to selectPictureFromActivity.
            0 -> {
                // 证件照片
                (fragment as UserInfoImgSelectFragment).selectPictureFromActivity(
                    fragment.getString(R.string.identity_card_describe_1),
                    IdCardFrontPicFunction(fragment.viewModel), 300L
                )
            }
            // Same flow with the describe_2 prompt and IdCardBackPicFunction.
            1 -> {
                // 证件照片
                (fragment as UserInfoImgSelectFragment).selectPictureFromActivity(
                    fragment.getString(R.string.identity_card_describe_2),
                    IdCardBackPicFunction(fragment.viewModel), 300L
                )
            }
            else -> {
                val viewModel = (fragment as UserInfoImgSelectFragment).viewModel
                val plateRepository = viewModel.plateRepository
                val vToast = viewModel.toastLiveData
                // flag stops the checks after the first failure, so at most one toast is posted
                // per click.
                var flag = true

                // An empty mutableStatus counts as the first image missing; its toast reuses
                // identity_card_describe_1, the kind 0 prompt.
                if (plateRepository.mutableStatus.value.isNullOrEmpty()) {
                    flag = false
                    // postValue hands the Event to the main thread later, so the toast observer
                    // receives it asynchronously.
                    vToast.postValue(Event("请选择" + plateRepository.context.getString(R.string.identity_card_describe_1)))
                }
                // mutableMessage is checked only when mutableStatus passed, and its toast uses the
                // describe_2 prompt.
                if (flag && plateRepository.mutableMessage.value.isNullOrEmpty()) {
                    flag = false
                    vToast.postValue(Event("请选择" + plateRepository.context.getString(R.string.identity_card_describe_2)))
                }
                // Navigation happens only when both values are non-empty.
                if (flag) {
                    fragment.findNavController()
                        .navigate(AppR.id.action_userInfoImgSelectFragment_to_userInfoInfoInputFragment)
                }
            }
        }
    }
}
