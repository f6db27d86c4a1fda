/*
 * Posts a received image path into viewModel.pic2Path; postValue allows this call from any thread.
 */
package app.invoice.vehicle

import app.invoice.viewmodel.VehicleOcrViewModel

class BackPagesPicHandler(
    private val viewModel: VehicleOcrViewModel,
    ) : (String) -> Unit {
    override fun invoke(path: String) {
        viewModel.pic2Path.postValue(path)
    }
}
