/*
 * Copies two UserInfo fields into the exit-clear MMKV store: obu_active_auth becomes true only
 * when obuAuth equals 1, and user_photo receives image.
 */
package app.etc.aftersales

import app.preference.MmkvPreference
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.UserInfo

object UserInfoSaver : (DataObjectModel<*>) -> Unit {

    /**
     * Both casts throw if module is null or is not a UserInfo.
     */
    override fun invoke(data: DataObjectModel<*>) {
        // 保存obu是否开通
        MmkvPreference.getExitClearStore().store.putBoolean("obu_active_auth", (data.module as UserInfo).obuAuth == 1)

        // 保存用户头像
        MmkvPreference.getExitClearStore().store.putString("user_photo", (data.module as UserInfo).image)
    }
}
