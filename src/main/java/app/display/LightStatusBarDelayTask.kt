/*
 * Waits 200 ms, then switches the activity's status-bar icons to the dark variant, but only if the
 * coroutine was not cancelled during the wait.
 */
package app.display

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.lightStatusBarDelayTask(fragmentActivity: FragmentActivity) {
    delay(200)// 延迟200ms后修改状态栏图标颜色
    if (isActive) {
        // 恢复状态栏图标深色显示
        StatusBarHelper.setLightStatusBars(fragmentActivity, isLight = true)
    }
}
