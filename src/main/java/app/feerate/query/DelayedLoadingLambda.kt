/*
 * Returns a coroutine block that sets light status-bar icons on the fragment's activity, waits 200
 * ms, and sets them again only if the scope is still active.
 */
package app.feerate.query

import app.display.StatusBarHelper
import com.app.features.query.service.feerate.FeerateQueryResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 设置状态栏，延迟200毫秒后若协程仍活跃则再设置一次
 */
fun delayedLoading(fragment: FeerateQueryResultFragment): suspend CoroutineScope.() -> Unit = {
    // 设置状态栏为浅色模式
    StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
    delay(200)
    if (isActive) {
        StatusBarHelper.setLightStatusBars(fragment.requireActivity(), true)
    }
}
