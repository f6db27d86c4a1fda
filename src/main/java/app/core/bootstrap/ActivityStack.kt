/*
 * Keeps one shared stack of FragmentActivity instances. On request it finishes the tracked
 * screens, empties the stack and opens the login screen in a fresh task.
 */
package app.core.bootstrap

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import java.util.Stack

class ActivityStack private constructor() {

    companion object {
        /**
         * The delegated property gets its own JVM getter, and this rename keeps it from clashing
         * with getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy { ActivityStack() }
        @JvmStatic
        fun getInstance() = instance
    }

    val activityStack = Stack<FragmentActivity>()

    fun returnToLogin(activity: Activity) {
        if (activity.isFinishing) {
            return
        }

        for (baseActivity in activityStack) {
            if (baseActivity.localClassName != "com.app.features.login.LoginActivity") {
                if (!baseActivity.isFinishing) {
                    baseActivity.finish()
                }
            }
        }

        // The stack is cleared after the loop rather than inside it, so the iteration never sees
        // the Stack change.
        activityStack.clear()

        val intent = Intent("com.app.features.login.open").setPackage(activity.packageName)
        // NEW_TASK with CLEAR_TASK leaves login as the only activity in a new task, so Back cannot
        // return to the screens left behind.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
