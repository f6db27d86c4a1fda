/*
 * Posts each opening-date string it receives, unchanged, to the form store's clearanceInput
 * LiveData.
 */
package app.etc.handling.listeners

import app.vehicle.viewmodel.VehicleInfoViewModel

class OpeningDateFunction(
    private val viewModel: VehicleInfoViewModel,
) : (String) -> Unit {

    override fun invoke(openingDateStr: String) {
        viewModel.formStore.clearanceInput.postValue(openingDateStr)
    }
}
