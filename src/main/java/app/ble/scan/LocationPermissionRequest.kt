package app.ble.scan

import com.permissionx.guolindev.PermissionX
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
        // When permissions have to be granted in system settings, the text from
        // RationaleMessageProvider is shown. The grant outcome goes to PermissionResultHandler,
        // which reruns the scan-state observers on success.
        PermissionX.init(activity).permissions(permissionList)
            .onExplainRequestReason(RationaleMessageProvider)
            .request(PermissionResultHandler(fragment))
    }
}
