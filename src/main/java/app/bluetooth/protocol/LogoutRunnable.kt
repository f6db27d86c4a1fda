/*
 * Logs the user out on the UI thread: it empties the exit-clear store, returns the owner's
 * activity to login and then shows a toast.
 */
package app.bluetooth.protocol

import app.core.bootstrap.ActivityStack
import app.preference.MmkvPreference
import com.blankj.utilcode.util.ToastUtils

internal class LogoutRunnable(private val owner: RetryOnAuthError) : Runnable {
    override fun run() {
        // 确保当前KV存储为空
        MmkvPreference.getExitClearStore().store.clearAll()
        ActivityStack.getInstance().returnToLogin(owner.activity)

        ToastUtils.showShort("登录已失效")
    }

}
