/*
 * Reacts to the result of saving the user's avatar. On a SUCCESS code it loads the fragment's
 * districtText into the avatar view and stores the same value under user_photo. Any other code
 * shows the server message as a toast.
 */
package app.features.mine.operation.handlers

import androidx.appcompat.widget.AppCompatImageView
import app.preference.MmkvPreference
import com.app.features.mine.operation.UserInfoFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR

class AvatarSaveHandler(private val userInfoFragment: UserInfoFragment) : Function1<BaseModel, Unit> {
    override fun invoke(baseModel: BaseModel) {
        // Only the exact code SUCCESS counts as saved; any other code, including null, goes to the
        // toast.
        if (baseModel.code == "SUCCESS") {
            Glide.with(userInfoFragment)
                .load(userInfoFragment.districtText)
                .error(WebviewR.mipmap.icon_user_information)
                .into(userInfoFragment.requireView().findViewById<AppCompatImageView>(R.id.iv_user_icon))
            // This write is not tied to the image load, so the value is stored even if the load
            // later falls back to the error icon.
            MmkvPreference.getExitClearStore().store.putString("user_photo", userInfoFragment.districtText)
        } else {
            ToastUtils.showShort(baseModel.msg)
        }
    }
}
