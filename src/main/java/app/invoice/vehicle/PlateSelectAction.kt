/*
 * When invoked, has the host fragment's view model verify this vehicle's plate number, using plate
 * color 0 when the vehicle has none.
 */
package app.invoice.vehicle

import com.app.library.remote.data.model.bean.InvoiceVehcle
import com.privevia.invoiceservice.vehcle.VehcleManagerFragment

class PlateSelectAction(
    private val host : VehcleManagerFragment, private val vehicle: InvoiceVehcle,
): () -> Unit {
    override fun invoke() {
        this.host.viewModel.run {
            this.verifyPlate(host.requireContext(), vehicle.plateColor ?:0, vehicle.plateNum )
        }
    }
}
