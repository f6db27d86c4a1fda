/*
 * Posts each entered curb weight string to formStore.curbMassInput, callable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 整备质量
internal class ChangeCurbWeightRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(curbWeightStr: String) {
        receiver.formStore.curbMassInput.postValue(curbWeightStr)
    }

}
