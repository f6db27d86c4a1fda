/*
 * Posts each entered vehicle width string to formStore.widthInput, callable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 车宽
internal class ChangeVehicleWidthRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(vehicleWidthStr: String) {
        receiver.formStore.widthInput.postValue(vehicleWidthStr)
    }

}
