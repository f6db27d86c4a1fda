package app.utils

import android.app.Activity
import android.app.Application
import android.view.View
import com.blankj.utilcode.util.Utils

/** The running Application and the activity's content view (the view that system-bar padding goes on). */
object AppUtils {
    @JvmStatic fun getApplication(): Application = Utils.getApp()

    @JvmStatic fun rootContentView(activity: Activity): View = activity.findViewById(android.R.id.content)
    @JvmStatic fun findNavigationBar(activity: Activity): View = rootContentView(activity)
    @JvmStatic fun applyContextSecond(activity: Activity): View = rootContentView(activity)
}
