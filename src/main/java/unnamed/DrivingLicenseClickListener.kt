/*
 * Routes clicks on the driving license image page by variant: 0 opens the picture picker for the
 * front page, 1 opens it for the back page, and 2 checks both pages before navigating on. target
 * must be the VehicleInfoImgSelectFragment, because each branch casts it and any other object
 * fails with ClassCastException. The pickers get a callback holding the fragment's view model,
 * while the check in variant 2 reads plateStore's mutablePath and mutableStatus values.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ble.scan.selectPictureFromActivity
import app.etc.handling.listeners.ChangeBackPagesDrivingLicenseRef
import app.etc.handling.listeners.ChangeFrontPagesDrivingLicenseRef
import com.app.features.etc.handling.VehicleInfoImgSelectFragment
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event

/**
 * Click handlers of the driving license image page; [variant] selects the front picker,
 * the back picker or the next step.
 */
class DrivingLicenseClickListener(@JvmField val variant: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val variant = this.variant
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    // Only variants 0 to 2 are valid; any other value throws NullPointerException.
                    throw NullPointerException()
                }

                val fragment = target as VehicleInfoImgSelectFragment
                val viewModel = fragment.viewModel
                val plateStore = viewModel.plateStore
                val toast = viewModel.toastLiveData
                // Both license pages must be selected before moving on
                var valid = true
                // mutablePath holds the front page. A null or empty value posts a toast naming the
                // front page and skips the back check, so a click shows at most one message.
                val frontPath = plateStore.mutablePath.value
                if (frontPath == null || frontPath.length == 0) {
                    toast.postValue(Event("请选择" + plateStore.context.getString(R.string.front_pages_driving_license)))
                    valid = false
                } else {
                    // The back page is read from mutableStatus and is checked only when the front
                    // page is present.
                    val backPath = plateStore.mutableStatus.value
                    if (backPath == null || backPath.length == 0) {
                        toast.postValue(Event("请选择" + plateStore.context.getString(R.string.back_pages_driving_license)))
                        valid = false
                    }
                }

                // Navigation to the input fragment happens only when neither toast was posted.
                if (valid) {
                    (target as VehicleInfoImgSelectFragment).findNavController()
                        .navigate(com.privevia.nmairrecharge.R.id.action_vehicleInfoImgSelectFragment_to_vehicleInfoInputFragment)
                }
            } else {
                val fragment = target as VehicleInfoImgSelectFragment
                val title = fragment.getString(R.string.back_pages_driving_license)
                // Follows the same flow as variant 0, with the back page title and a
                // ChangeBackPagesDrivingLicenseRef callback; 300L is passed through to
                // selectPictureFromActivity unchanged.
                fragment.selectPictureFromActivity(title, ChangeBackPagesDrivingLicenseRef(fragment.viewModel), 300L)
            }
        } else {
            val fragment = target as VehicleInfoImgSelectFragment
            val title = fragment.getString(R.string.front_pages_driving_license)
            fragment.selectPictureFromActivity(title, ChangeFrontPagesDrivingLicenseRef(fragment.viewModel), 300L)
        }
    }
}
