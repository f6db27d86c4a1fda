/*
 * Forwards a changed string into formStore.inputV.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

internal class VehicleNumChangeRef(private val receiver: VehicleInfoViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        receiver.formStore.inputV.postValue(p1)
    }
}
