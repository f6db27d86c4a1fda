/*
 * Function that stores the Int half of a pair in formStore.kindCode, ignoring the second half.
 */
package app.etc.handling.listeners

import androidx.lifecycle.MutableLiveData
import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeVehicleUseTypeRef(private val receiver: VehicleInfoViewModel) :
    Function1<Pair<Int, Any>, Unit> {
    override fun invoke(vehicleUseType: Pair<Int, Any>) {
        val vehicleState = receiver.formStore
        // Writes only on a change; setting value directly is synchronous and main-thread only.
        if (vehicleState.kindCode.value != vehicleUseType.first) {
            (vehicleState.kindCode as MutableLiveData<Int>).value = vehicleUseType.first
        }
    }
}
