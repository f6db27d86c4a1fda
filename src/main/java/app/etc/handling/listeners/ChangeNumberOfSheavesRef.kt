/*
 * Posts each entered wheel count string to formStore.wheelCountInput, usable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 轮数
internal class ChangeNumberOfSheavesRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(numberOfSheavesStr: String) {
        receiver.formStore.wheelCountInput.postValue(numberOfSheavesStr)
    }

}
