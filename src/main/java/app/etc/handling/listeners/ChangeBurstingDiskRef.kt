/*
 * Function that copies the Int half of a pair into formStore.axleTypeCode and ignores the second
 * half.
 */
package app.etc.handling.listeners

import androidx.lifecycle.MutableLiveData
import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeBurstingDiskRef(private val receiver: VehicleInfoViewModel) :
    Function1<Pair<Int, Any>, Unit> {
    override fun invoke(burstingDisk: Pair<Int, Any>) {
        val vehicleState = receiver.formStore
        // Posts only on a change; postValue is asynchronous, so a read right after may still
        // return the old code.
        if (vehicleState.axleTypeCode.value != burstingDisk.first) {
            (vehicleState.axleTypeCode as MutableLiveData<Int>).postValue(burstingDisk.first)
        }
    }
}
