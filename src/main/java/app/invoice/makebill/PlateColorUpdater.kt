/*
 * Callback that asks the fragment's view model to verify the vehicle's plate from its number and
 * color, passing color 0 when the color is null.
 */
package app.invoice.makebill

import com.app.library.remote.data.model.bean.InvoiceVehcle
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceVehcleFragment

class PlateColorUpdater(
    private val host: MakeInvoiceVehcleFragment,
    private val vehicle: InvoiceVehcle
) : () -> Unit {
    override fun invoke() {
        val plateNum = vehicle.plateNum
        val plateColor = vehicle.plateColor
        host.viewModel.verifyPlate(host.requireContext(), plateColor ?: 0, plateNum)
    }
}
