package app.utils.statusbar

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat

/** Status-bar colour and light/dark system-bar icons. */
object StatusBarUtil {
    @JvmStatic fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    @JvmStatic fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = light
    }

    @JvmStatic fun setLightNavigationBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightNavigationBars = light
    }
}
