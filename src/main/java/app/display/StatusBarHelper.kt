/*
 * Keeps app-wide system-bar state and configuration. enableEdgeToEdge lays the window out behind
 * the system bars, clears the status-bar color and sets the icon shade. It also attaches a private
 * listener that writes the top and bottom insets into the mutable LiveData. UI code observes the
 * read-only topInset and bottomInset. These stay null until insets are first dispatched.
 * setLightStatusBars changes the icon shade later on its own.
 */
package app.display

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.util.AppUtils

/**
 * @Description 配置状态栏、导航栏帮助类
 */
object StatusBarHelper {

    /* 系统栏顶部、底部Insets */
    val topInsetLiveData = MutableLiveData<Int>()
    /**
     * This is the same object as topInsetLiveData, exposed read-only. The mutable fields stay
     * public so BottomInsetsListener can write to them.
     */
    val topInset: LiveData<Int> = topInsetLiveData
    val bottomInsetLiveData = MutableLiveData<Int>()
    val bottomInset: LiveData<Int> = bottomInsetLiveData

    /**
     * 让应用沉浸式显示（边到边显示），内容延伸到系统栏下方。
     * @param isReverse 状态栏图标反色显示
     */
    fun FragmentActivity?.enableEdgeToEdge(isReverse: Boolean = false) = this?.let {

        // Passing false stops the framework from padding content for the system bars, so views
        // must apply the recorded insets themselves.
        WindowCompat.setDecorFitsSystemWindows(it.window, false)
        // 确保状态栏为透明
        @Suppress("DEPRECATION")
        it.window.statusBarColor = Color.TRANSPARENT
        // 设置状态栏图标深浅色
        WindowCompat.getInsetsController(
            /* window = */ it.window,
            /* view = */ it.window.decorView
        )?.let {
            // true requests dark icons for a light background. The default false keeps light
            // icons.
            it.isAppearanceLightStatusBars = isReverse
        }

        /* 系统栏Inset回调，记录顶部、底部insets。*/
        ViewCompat.setOnApplyWindowInsetsListener(
            /* view = */ AppUtils.applyContextSecond(it),
            /* listener = */ StatusBarInsetsListener
        )
    }


    /* 设置状态栏图标深浅色 */
    fun setLightStatusBars(activity: Activity, isLight: Boolean) {

        // The controller is fetched again on each call and is skipped when null, so this call does
        // nothing in that case.
        WindowCompat.getInsetsController(
            /* window = */ activity.window,
            /* view = */ activity.window.decorView
        )?.let {
            it.isAppearanceLightStatusBars = isLight
        }
    }


    /* 系统栏Inset回调，记录顶部、底部insets。*/
    private object StatusBarInsetsListener : OnApplyWindowInsetsListener {
        /**
         * Reads the bottom inset from the union of status and navigation bars, which is normally
         * the navigation bar's height.
         */
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

            insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
            ).let {
                it.top.also {
                    // Comparing before setValue avoids notifying observers again with an unchanged
                    // inset, for example on repeated inset dispatches.
                    if (topInsetLiveData.value == null || topInsetLiveData.value != it) {
                        topInsetLiveData.value = it
                    }
                }
                it.bottom.also {
                    if (bottomInsetLiveData.value == null || bottomInsetLiveData.value != it) {
                        bottomInsetLiveData.value = it
                    }
                }
            }
            // Insets are returned unconsumed so they keep propagating to the view's children.
            return insets
        }
    }
}
