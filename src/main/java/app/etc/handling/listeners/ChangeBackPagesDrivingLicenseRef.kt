/*
 * Function that posts each incoming string to the receiver's plateStore.mutableStatus, which
 * observers get on the main thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeBackPagesDrivingLicenseRef(private val receiver: VehicleInfoViewModel) :
    Function1<String, Unit> {
    override fun invoke(backPagesDrivingLicenseValue: String) {
        receiver.plateStore.mutableStatus.postValue(backPagesDrivingLicenseValue)
    }
}
