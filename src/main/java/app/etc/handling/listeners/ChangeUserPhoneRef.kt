/*
 * Posts each entered string to plateService.mutableThirdStep; postValue accepts calls from any
 * thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

internal class ChangeUserPhoneRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        receiver.plateService.mutableThirdStep.postValue(it)
    }

}
