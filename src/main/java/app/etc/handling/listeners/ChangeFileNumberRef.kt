/*
 * Posts each entered file number string to formStore.loadInput, callable from any thread.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

// 档案编号
internal class ChangeFileNumberRef(
    private val receiver: VehicleInfoViewModel
) : Function1<String, Unit> {
    override fun invoke(fileNumberStr: String) {
        receiver.formStore.loadInput.postValue(fileNumberStr)
    }

}
