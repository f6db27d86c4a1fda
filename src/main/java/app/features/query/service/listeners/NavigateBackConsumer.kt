/*
 * RxJava consumer that, on each emitted Unit, leaves the plate auth result screen for the plate
 * auth screen through a navigation action.
 */
package app.features.query.service.listeners

import androidx.navigation.fragment.findNavController
import com.app.features.query.service.VehiclePlateAuthResultShowFragment
import com.privevia.nmairrecharge.R

class NavigateBackConsumer(
    private val fragment: VehiclePlateAuthResultShowFragment
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(unit: Unit) {
        fragment.findNavController().navigate(R.id.action_vehiclePlateAuthResultShowFragment_to_vehiclePlateAuthFragment)
    }
}
