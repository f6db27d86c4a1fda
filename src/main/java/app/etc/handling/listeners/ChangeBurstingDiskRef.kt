package app.etc.handling.listeners

import androidx.lifecycle.MutableLiveData
import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeBurstingDiskRef(private val receiver: VehicleInfoViewModel) :
    Function1<Pair<Int, Any>, Unit> {
    override fun invoke(burstingDisk: Pair<Int, Any>) {
        val vehicleState = receiver.vehicleState
        // This one posts; the check compares only with the value already dispatched, not a pending
        // post.
        if (vehicleState.burstingDisk.value != burstingDisk.first) {
            (vehicleState.burstingDisk as MutableLiveData<Int>).postValue(burstingDisk.first)
        }
    }
}
