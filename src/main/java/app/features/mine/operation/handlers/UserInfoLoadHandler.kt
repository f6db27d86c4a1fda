/*
 * Fills the user info screen from a loaded UserInfo. It stores gender, address and birthday on the
 * fragment, writes them into their text views and loads the image into the avatar view, with a
 * fallback icon. A code other than SUCCESS only shows the message as a toast.
 */
package app.features.mine.operation.handlers

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.mine.operation.UserInfoFragment
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.UserInfo
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.privevia.nmairrecharge.R
import com.app.features.webview.R as WebviewR

class UserInfoLoadHandler(
    private val userInfoFragment: UserInfoFragment
) : Function1<DataObjectModel<UserInfo>, Unit> {
    override fun invoke(dataObjectModel: DataObjectModel<UserInfo>) {
        if (dataObjectModel.code == "SUCCESS") {
            // The fields are set on the fragment first because the texts below are read back from
            // them.
            userInfoFragment.selectedType = dataObjectModel.module.sex
            // A null address or birthday becomes an empty string, so the view shows empty text
            // rather than null.
            userInfoFragment.provinceText = dataObjectModel.module.address ?: ""
            userInfoFragment.cityText = dataObjectModel.module.birthday ?: ""
            val image = dataObjectModel.module.image
            // 0 picks the female string and 1 the male string; any other value leaves the gender
            // text as it was.
            when (userInfoFragment.selectedType) {
                0 -> {
                    userInfoFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_gender_hint).text = userInfoFragment.getString(WebviewR.string.tv_female)
                }
                1 -> {
                    userInfoFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_gender_hint).text = userInfoFragment.getString(WebviewR.string.tv_male)
                }
            }
            userInfoFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_area_hint).text = userInfoFragment.provinceText
            userInfoFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_age_hint).text = userInfoFragment.cityText
            // If the image is null or fails to load, Glide shows the error icon instead.
            Glide.with(userInfoFragment)
                    .load(image)
                    .error(WebviewR.mipmap.icon_user_information)
                    .into(userInfoFragment.requireView().findViewById<AppCompatImageView>(R.id.iv_user_icon))
        } else {
            ToastUtils.showShort(dataObjectModel.msg)
        }
    }
}
