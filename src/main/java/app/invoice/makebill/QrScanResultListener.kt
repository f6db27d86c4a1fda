/*
 * Puts the content of a successful QR scan into the list fragment's view model as search text.
 */
package app.invoice.makebill

import cn.bertsir.zbar.Qr.ScanResult
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceListFragment

internal class QrScanResultListener(private val fragment: MakeInvoiceListFragment) : cn.bertsir.zbar.QrManager.OnScanResultCallback {

    override fun onScanSuccess(result: ScanResult) {
        this.fragment.viewModel.setSearchText(result.content)
    }
}
