package app.utils.statusbar

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat

/** Status-bar colour and light/dark system-bar icons. */
object StatusBarUtil {
    @JvmStatic fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** Content drawn under a status bar of [color]; [topView] is moved down by the bar's height. */
    @JvmStatic fun setStatusBar(activity: Activity, color: Int, topView: View) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = color
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        topView.setPadding(topView.paddingLeft, topView.paddingTop + height, topView.paddingRight, topView.paddingBottom)
    }

    @JvmStatic fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = light
    }

    @JvmStatic fun setLightNavigationBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightNavigationBars = light
    }
}
