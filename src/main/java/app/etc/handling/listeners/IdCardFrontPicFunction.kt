/*
 * Takes a front-side picture path and posts it, unchanged, to the plate repository's mutableStatus
 * LiveData.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class IdCardFrontPicFunction(
    private val viewModel: VehicleInfoViewModel,
) : (String) -> Unit {

    override fun invoke(fontPicPath: String) {
        viewModel.plateRepository.mutableStatus.postValue(fontPicPath)
    }
}
