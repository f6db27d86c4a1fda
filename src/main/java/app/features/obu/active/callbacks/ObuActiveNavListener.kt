/*
 * Destination-change callback for ObuActiveActivity's navigation. Its when on destination.id lists
 * no cases, so no destination triggers any action at present.
 */
package app.features.obu.active.callbacks

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.app.features.obu.active.ObuActiveActivity

/**
 * Des : 导航伴随监听器
 */
class ObuActiveNavListener(private val activity: ObuActiveActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when(destination.id) {

        }
    }


}
