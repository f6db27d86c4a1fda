/*
 * Posts each entered vehicle length string to formStore.lengthInput, callable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 车长
internal class ChangeVehicleLengthRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(vehicleLengthStr: String) {
        receiver.formStore.lengthInput.postValue(vehicleLengthStr)
    }

}
