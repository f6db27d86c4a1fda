/*
 * Tracks live activities as weak references, appended on creation and removed on destruction, with
 * both callbacks throwing unless run on the main thread.
 */
package app.activities

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import java.lang.ref.WeakReference

class ActivityTracker {
    /**
     * Weak references keep this list from preventing an activity from being garbage collected.
     */
    @JvmField
    val activities: MutableList<WeakReference<Activity>> = ArrayList()

    @JvmField
    val lifecycleCallbacks: LifecycleCallbacks = object : LifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The ArrayList is unsynchronized, so both mutations are confined to the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalStateException("Must in Main Thread!")
            }
            activities.add(WeakReference(activity))
        }

        override fun onActivityDestroyed(activity: Activity) {
            // If no entry matches, find returns null and the remove changes nothing.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalStateException("Must in Main Thread!")
            }
            // Drop the first reference that points at the destroyed activity
            activities.remove(activities.find { it.get() == activity })
        }
    }
}
