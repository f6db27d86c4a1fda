package lib.core.app.common.window

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.display.StatusBarHelper

/** Edge-to-edge display for an activity; liveWidth/liveHeight hold the system-bar insets (horizontal / vertical sums). */
object StatusBarController {
    val liveWidth = MutableLiveData<Int>()
    val liveHeight = MutableLiveData<Int>()

    @JvmStatic fun bindActivity(activity: Activity, lightIcons: Boolean) {
        with(StatusBarHelper) { (activity as? FragmentActivity).enableEdgeToEdge(lightIcons) }
        ViewCompat.requestApplyInsets(activity.window.decorView)
    }
}

/** Records the system-bar insets of the view in StatusBarController when they change. */
object ContentInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (StatusBarController.liveWidth.value != bars.left + bars.right) StatusBarController.liveWidth.value = bars.left + bars.right
        if (StatusBarController.liveHeight.value != bars.top + bars.bottom) StatusBarController.liveHeight.value = bars.top + bars.bottom
        return insets
    }
}
