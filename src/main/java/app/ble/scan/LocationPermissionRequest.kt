package app.ble.scan

import android.os.Build
import java.util.Arrays

/**
 * Runs from the hint dialog and asks for location and storage permissions for the fragment behind
 * the given consumer.
 */
class LocationPermissionRequest(val owner: PermissionHintConsumer<*>) : () -> Unit {

    override fun invoke() {
        val fragment = owner.fragment
        val activity = fragment.requireActivity()
        val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE")
        val permissionList = ArrayList(Arrays.asList(*permissions))
        // Copied into a set so entries can be removed without touching the declared list;
        // duplicates collapse.
        val normalPermissions = HashSet(permissionList)
        val skippedPermissions = HashSet<String>()
        val requestBackground: Boolean
        // Background location is requested separately on API 30+, and does not exist below API 29
        if (normalPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            val sdkInt = Build.VERSION.SDK_INT
            val targetSdkVersion = activity.applicationInfo.targetSdkVersion
            if (sdkInt >= 30 && targetSdkVersion >= 30) {
                normalPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                requestBackground = true
            } else {
                if (sdkInt < 29) {
                    normalPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                    skippedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
                }
                requestBackground = false
            }
        } else {
            requestBackground = false
        }
        // Only the set that remains after the SDK checks is requested. Permissions moved to the
        // skipped set are passed alongside it.
        val request = b.v.a.b.g(activity, null, normalPermissions, requestBackground, skippedPermissions)
        // When permissions have to be granted in system settings, the text from
        // RationaleMessageProvider is shown.
        request.l = RationaleMessageProvider
        // The grant outcome goes to PermissionResultHandler, which reruns the scan-state observers
        // on success.
        request.b(PermissionResultHandler(fragment))
    }
}
