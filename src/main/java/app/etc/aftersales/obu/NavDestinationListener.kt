package app.etc.aftersales.obu

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.app.features.etc.after.sales.EtcAfterSalesActivity

/**
 * Listens for navigation destination changes in the after-sales activity.
 */
class NavDestinationListener(
    private val activity: EtcAfterSalesActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The destination id is read, but no action is taken on it
        destination.id
    }

}
