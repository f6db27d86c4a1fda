/*
 * Posts each entered total mass string to formStore.totalMassInput, callable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 总重
internal class ChangeTotalMassRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(totalMassStr: String) {
        receiver.formStore.totalMassInput.postValue(totalMassStr)
    }

}
