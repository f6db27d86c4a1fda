/*
 * Posts a received image path into viewModel.pic1Path; postValue allows this call from any thread.
 */
package app.invoice.vehicle

import app.invoice.viewmodel.VehicleOcrViewModel

class FrontPagesPicHandler(
    private val viewModel: VehicleOcrViewModel,
): (String) -> Unit {
    override fun invoke(path: String) {
        viewModel.pic1Path.postValue(path)
    }
}
