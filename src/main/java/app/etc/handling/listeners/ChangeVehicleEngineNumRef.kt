/*
 * Function that posts each incoming string to formStore.inputT, which observers get on the main
 * thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeVehicleEngineNumRef(private val receiver: VehicleInfoViewModel) :
    Function1<String, Unit> {
    override fun invoke(carEngineNumStr: String) {
        receiver.formStore.inputT.postValue(carEngineNumStr)
    }
}
