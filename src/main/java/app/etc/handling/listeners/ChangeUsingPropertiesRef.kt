/*
 * Function that stores the Int half of a pair in formStore.subtypeCode and ignores the second
 * half.
 */
package app.etc.handling.listeners

import androidx.lifecycle.MutableLiveData
import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeUsingPropertiesRef(private val receiver: VehicleInfoViewModel) :
    Function1<Pair<Int, Any>, Unit> {
    override fun invoke(usingProperties: Pair<Int, Any>) {
        val vehicleState = receiver.formStore
        // Writes only on a change; setting value is synchronous, so this must run on the main
        // thread.
        if (vehicleState.subtypeCode.value != usingProperties.first) {
            (vehicleState.subtypeCode as MutableLiveData<Int>).value = usingProperties.first
        }
    }
}
