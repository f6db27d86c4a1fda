/*
 * Receives destination changes from a NavController for CardReWriteActivity. The when over
 * destination.id has no branches, so every destination change currently passes through with no
 * effect.
 */
package app.features.obu.active.callbacks

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.app.features.obu.active.CardReWriteActivity

/**
 * Des : 导航伴随监听器
 */
class CardReWriteNavListener(private val activity: CardReWriteActivity) :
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
