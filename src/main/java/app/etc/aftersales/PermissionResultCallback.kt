/*
 * Receives the result of a PermissionX request and logs success or failure under the fragment's
 * tag. In both cases it then calls openOutletsIfGpsEnabled, so the outlet step goes ahead whether
 * or not permission was granted.
 */
package app.etc.aftersales

import com.permissionx.guolindev.callback.RequestCallback
import com.privevia.log.LogUtil

class PermissionResultCallback(private val fragment: QueryServiceFragment) : RequestCallback {

    override fun onResult(overAll: Boolean, grants: List<String>, rejects: List<String>) {
        if (overAll) {
            LogUtil.androidLogI(fragment.logTag, "授权成功")
            QueryServiceFragment.openOutletsIfGpsEnabled(fragment)
        } else {
            LogUtil.androidLogI(fragment.logTag, "授权失败")
            QueryServiceFragment.openOutletsIfGpsEnabled(fragment)
        }
    }
}
