/*
 * Function that posts each incoming string to formStore.inputR, which observers get on the main
 * thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeVehicleBrandModelRef(private val receiver: VehicleInfoViewModel) :
    Function1<String, Unit> {
    override fun invoke(carBrandModelStr: String) {
        receiver.formStore.inputR.postValue(carBrandModelStr)
    }
}
