package app.core.util

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.View
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The running Application, the activity's content view (the view that system-bar padding goes on) and a click guard
 * that lets one click through per second.
 */
object AppUtils {

    @JvmStatic
    fun getApplication(): Application = Utils.getApp()

    @JvmStatic
    fun getApp(): Application = Utils.getApp()

    @JvmStatic fun rootContentView(activity: Activity): View = activity.findViewById(android.R.id.content)
    @JvmStatic fun findNavigationBar(activity: Activity): View = rootContentView(activity)
    @JvmStatic fun applyContextSecond(activity: Activity): View = rootContentView(activity)

    @JvmStatic
    fun onSingleClick(view: View, scope: CoroutineScope, action: suspend () -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= 1000L) {
                lastClick = now
                scope.launch { action() }
            }
        }
    }
}
