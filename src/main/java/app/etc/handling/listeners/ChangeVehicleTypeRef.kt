/*
 * Function that posts each incoming string to formStore.kindText, which observers get on the main
 * thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeVehicleTypeRef(private val receiver: VehicleInfoViewModel) :
    Function1<String, Unit> {
    override fun invoke(carTypeStr: String) {
        receiver.formStore.kindText.postValue(carTypeStr)
    }
}
