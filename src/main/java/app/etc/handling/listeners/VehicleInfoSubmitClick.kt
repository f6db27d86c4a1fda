/*
 * On click, validates the vehicle form and, if it is valid, shows loading and combines the driving
 * licence images on the IO dispatcher.
 */
package app.etc.handling.listeners

import android.view.View
import app.document.upload.CombineDrivingLicenseTask
import com.app.features.etc.handling.VehicleInfoInputFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VehicleInfoSubmitClick(private val fragment: VehicleInfoInputFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        // && short-circuits, so validateSize runs only after validateForm returns true. If either
        // check fails, nothing happens here.
        if (fragment.viewModel.validateForm() && fragment.viewModel.validateSize()) {
            fragment.showLoading()
            val plateStore = fragment.viewModel.plateStore
            // The front image comes from mutablePath and the back image from mutableStatus, and
            // null becomes an empty string.
            val frontImagePath = plateStore.mutablePath.value
            val backImagePath = plateStore.mutableStatus.value
            // Drop the previous result before combining the images again
            plateStore.combinedPath = null
            plateStore.viewModelScope.launch(Dispatchers.IO) { CombineDrivingLicenseTask(plateStore, frontImagePath.orEmpty(), backImagePath.orEmpty(), 300L).run() }
        }
    }
}
