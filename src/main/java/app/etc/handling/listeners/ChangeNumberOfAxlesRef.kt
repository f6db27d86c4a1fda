/*
 * Posts each entered axle count string to formStore.axleCountInput, callable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 轴数
internal class ChangeNumberOfAxlesRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(numberOfAxlesStr: String) {
        receiver.formStore.axleCountInput.postValue(numberOfAxlesStr)
    }

}
