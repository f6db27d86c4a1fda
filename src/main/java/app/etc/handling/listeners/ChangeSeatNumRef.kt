/*
 * Posts each entered seat count string to formStore.approvedLoadInput, callable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 乘坐人数
internal class ChangeSeatNumRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(seatNumStr: String) {
        receiver.formStore.approvedLoadInput.postValue(seatNumStr)
    }

}
