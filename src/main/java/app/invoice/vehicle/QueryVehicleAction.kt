/*
 * When invoked, calls ApiRepository.unBindVehicle with the host's context and the view model's
 * current color index and plate number. Success and error go to consumers that wrap the same view
 * model.
 */
package app.invoice.vehicle

import app.attrs.ApiRepository
import app.invoice.viewmodel.VehicleOcrRequestErrorConsumer
import app.invoice.viewmodel.VehicleOcrRequestSuccessConsumer
import com.privevia.invoiceservice.vehcle.AddInvoiceVehcleFragment

class QueryVehicleAction(
    private val host: AddInvoiceVehcleFragment,
): () -> Unit {
    override fun invoke() {
        host.viewModel.run {
            // The subscription is added to the view model's disposables so it can be disposed with
            // them; a missing color index falls back to 0.
            this.disposables.add(ApiRepository.getInstance().unBindVehicle(host.requireContext(),
                this.colorIndex.value ?:0, this.plateNumber.value).subscribe(
                VehicleOcrRequestSuccessConsumer(this),
                VehicleOcrRequestErrorConsumer(this),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
            ))
        }
    }
}
