/*
 * PermissionX result callback that logs the outcome under the fragment's TAG and publishes it as
 * Event(true) or Event(false) on the fragment's eventLiveData.
 */
package app.logo

import com.permissionx.guolindev.callback.RequestCallback
import com.app.LogoFragment
import com.app.library.tools.components.utils.Event
import com.privevia.log.LogUtil

class PermissionResultListener(private val logoFragment: LogoFragment) : RequestCallback {
    override fun onResult(success: Boolean, granted: List<String>, deniedForever: List<String>) {
        if (success) {
            LogUtil.androidLogI(logoFragment.TAG, "授权成功")
            // LiveData.setValue must run on the main thread, unlike postValue.
            logoFragment.eventLiveData.setValue(Event(true))
        } else {
            LogUtil.androidLogI(logoFragment.TAG, "授权失败")
            logoFragment.eventLiveData.setValue(Event(false))
        }
    }
}
