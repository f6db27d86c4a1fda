package app.etc.aftersales

import b.v.a.a.b_2
import com.privevia.log.LogUtil

class PermissionResultCallback(private val fragment: QueryServiceFragment) : b_2 {

    /**
     * Outlets open whether or not every permission was granted. Only the log line differs.
     */
    override fun a(overAll: Boolean, grants: MutableList<String>, rejects: MutableList<String>) {
        if (overAll) {
            LogUtil.androidLogI(fragment.logTag, "授权成功")
            openOutletsIfGpsEnabled(fragment)
        } else {
            LogUtil.androidLogI(fragment.logTag, "授权失败")
            openOutletsIfGpsEnabled(fragment)
        }
    }
}
