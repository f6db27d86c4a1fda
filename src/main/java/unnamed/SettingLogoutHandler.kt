/*
 * Reacts to BaseModel results on the settings screen: procId 0 shows the message for types 1 and 2
 * and also closes the update dialog for type 2, while procId 1 handles the logout response.
 */
package unnamed

import app.api.ApiConstants
import app.preference.MmkvPreference
import app.core.bootstrap.ActivityStack
import com.app.features.mine.operation.SettingFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

/**
 * Result handlers of the settings screen: 0 reacts to the model's type, 1 to the logout result.
 */
class SettingLogoutHandler(val procId: Int, val owner: Any) : (BaseModel) -> Unit {
    override fun invoke(baseModel: BaseModel) {
        val settingFragment = owner as SettingFragment
        when (procId) {
            0 -> {
                // Types other than 1 and 2 are ignored without any feedback.
                when (baseModel.type) {
                    1 -> ToastUtils.showShort(baseModel.msg)
                    2 -> {
                        settingFragment.updateDialog.dismiss()
                        ToastUtils.showShort(baseModel.msg)
                    }
                }
            }
            1 -> {
                val code = baseModel.code
                // Only the exact code "SUCCESS" counts as success; stored data and loginData are
                // cleared before returning to login, and the navigation is skipped if the fragment
                // has no activity.
                if (code != null && code == "SUCCESS") {
                    ToastUtils.showShort("注销成功")
                    MmkvPreference.getExitClearStore().store.clearAll()
                    ApiConstants.loginData = null
                    val activity = settingFragment.getActivity()
                    if (activity != null) {
                        ActivityStack.getInstance().returnToLogin(activity)
                    }
                    return
                }
                ToastUtils.showShort(baseModel.msg)
            }
            else -> throw NullPointerException()
        }
    }
}
