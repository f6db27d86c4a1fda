/*
 * Copies the top and bottom insets of the combined status and navigation bars into
 * StatusBarHelper's shared LiveData whenever a view it is attached to receives insets. Each value
 * is written only when it changes, so observers are not re-notified with equal numbers.
 */
package app.display

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * @Description 系统栏Insets监控变更
 */
object BottomInsetsListener : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        insets.getInsets(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
        ).let {
            it.top.also {
                if (StatusBarHelper.topInsetLiveData.value == null || StatusBarHelper.topInsetLiveData.value != it)
                    StatusBarHelper.topInsetLiveData.value = it
            }
            it.bottom.also {
                if (StatusBarHelper.bottomInsetLiveData.value == null || StatusBarHelper.bottomInsetLiveData.value != it)
                    StatusBarHelper.bottomInsetLiveData.value = it
            }
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

}
