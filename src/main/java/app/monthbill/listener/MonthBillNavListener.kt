package app.monthbill.listener

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.app.features.monthbill.MonthBillActivity

/**
 * Destination changes trigger no UI or state update here; the activity is held for as long as this
 * listener is registered.
 */
class MonthBillNavListener(val activity: MonthBillActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        // Only the destination id is read; no destination-specific handling is done.
        destination.id
    }

}
