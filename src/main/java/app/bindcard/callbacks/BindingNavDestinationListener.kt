package app.bindcard.callbacks

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.app.features.etc.binding.EtcBindingActivity

class BindingNavDestinationListener(
    private val activity: EtcBindingActivity
) : NavController.OnDestinationChangedListener {
    /**
     * Runs on every destination change; nothing here changes navigation or the arguments bundle.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: android.os.Bundle?
    ) {
        // The destination id is read, but no destination needs any handling.
        destination.id
    }
}
