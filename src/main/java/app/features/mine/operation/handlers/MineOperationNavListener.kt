/*
 * Listens for NavController destination changes on behalf of MineOperationActivity. On each change
 * it reads the new destination's id and the activity's DEFAULT_CODE; the bundle argument may be
 * null.
 */
package app.features.mine.operation.handlers

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.app.features.mine.operation.MineOperationActivity

internal class MineOperationNavListener(
    private val activity: MineOperationActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        val id = destination.id
        val title = MineOperationActivity.DEFAULT_CODE
    }
}
