/*
 * Function that posts each incoming string to formStore.rearAxleInput; observers get it on the
 * main thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class ChangeInspectionRecordRef(private val receiver: VehicleInfoViewModel) :
    Function1<String, Unit> {
    override fun invoke(inspectionRecordStr: String) {
        receiver.formStore.rearAxleInput.postValue(inspectionRecordStr)
    }
}
