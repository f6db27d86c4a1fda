/*
 * Invoking fires an ACTION_VIEW intent for the "url" string in the preview fragment's arguments,
 * so the system chooses an app to show it.
 */
package app.invoice.ui

import android.content.Intent
import android.net.Uri
import com.privevia.invoiceservice.invoicerecord.InvoiceInfoPdfPreviewFragment

class OpenUrlInBrowserAction(private val fragment: InvoiceInfoPdfPreviewFragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fragment.arguments?.getString("url")))
        fragment.startActivity(intent)
    }
}
