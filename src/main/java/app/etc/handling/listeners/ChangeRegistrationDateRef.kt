/*
 * Function that posts each incoming string to formStore.stepInput; observers get it on the main
 * thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeRegistrationDateRef(private val receiver: VehicleInfoViewModel) :
    Function1<String, Unit> {
    override fun invoke(registrationDateStr: String) {
        receiver.formStore.stepInput.postValue(registrationDateStr)
    }
}
