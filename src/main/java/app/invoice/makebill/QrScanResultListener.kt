package app.invoice.makebill

import cn.bertsir.zbar.Qr.ScanResult
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceListFragment

internal class QrScanResultListener(private val fragment: MakeInvoiceListFragment) : i4.a.a.g.c {

    /**
     * The scanned content becomes the search text as it is.
     */
    override fun a(result: ScanResult) {
        this.fragment.viewModel.setSearchText(result.content)
    }
}
