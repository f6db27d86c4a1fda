/*
 * Forwards every click on the view it is attached to into the activity's backListener.
 */
package app.invoice.service

import android.view.View
import com.privevia.invoiceservice.InvoiceServiceActivity

class BackClickListener(private val activity: InvoiceServiceActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.backListener()
    }
}
