/*
 * Takes a back-side picture path and posts it, unchanged, to the plate repository's mutableMessage
 * LiveData.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class IdCardBackPicFunction(
    private val viewModel: VehicleInfoViewModel,
) : (String) -> Unit {

    override fun invoke(backPicPath: String) {
        viewModel.plateRepository.mutableMessage.postValue(backPicPath)
    }
}
