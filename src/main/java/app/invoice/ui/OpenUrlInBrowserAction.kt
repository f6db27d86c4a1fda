package app.invoice.ui

import android.content.Intent
import android.net.Uri

class OpenUrlInBrowserAction(private val holder: PdfPreviewBrowserHost) : () -> Unit {
    override fun invoke() {
        // Needs a "url" argument, because Uri.parse throws on a null string.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(holder.fragment.arguments?.getString("url")))
        holder.fragment.startActivity(intent)
    }
}
