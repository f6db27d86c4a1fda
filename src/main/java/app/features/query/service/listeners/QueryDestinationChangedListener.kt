package app.features.query.service.listeners

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.app.features.query.service.QueryServiceActivity

/**
 * Destination changes cause no side effect here; the id is read and dropped.
 */
class QueryDestinationChangedListener(
    val activity: QueryServiceActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The destination id is read; no further handling follows for it.
        destination.id
    }
}
