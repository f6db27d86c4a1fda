/*
 * Receives the permission request result. When permission is granted, it posts the scanner state
 * LiveData to itself, so its observers run again with the new permission. When permission is
 * denied, it only logs.
 */
package app.ble.scan

import com.permissionx.guolindev.callback.RequestCallback
import com.privevia.log.LogUtil

class PermissionResultHandler(val fragment: BaseBleFragment) : RequestCallback {
    override fun onResult(granted: Boolean, list: List<String>, list2: List<String>) {
        if (granted) {
            LogUtil.androidLogI(fragment.logTag, "授权成功")
            // The state LiveData posts itself so its observers re-evaluate
            val scanState = fragment.bleScannerViewModel.scanState
            scanState.postValue(scanState)
            return
        }
        LogUtil.androidLogI(fragment.logTag, "授权失败")
    }
}
