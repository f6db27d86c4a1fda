/*
 * Posts each entered vehicle height string to formStore.heightInput, callable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 车高
internal class ChangeVehicleHeightRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(vehicleHeightStr: String) {
        receiver.formStore.heightInput.postValue(vehicleHeightStr)
    }

}
