/*
 * Function that posts each incoming string to the receiver's plateStore.mutablePath, which
 * observers get on the main thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeFrontPagesDrivingLicenseRef(private val receiver: VehicleInfoViewModel) :
    Function1<String, Unit> {
    override fun invoke(frontPagesDrivingLicenseValue: String) {
        receiver.plateStore.mutablePath.postValue(frontPagesDrivingLicenseValue)
    }
}
