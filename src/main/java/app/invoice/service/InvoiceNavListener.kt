/*
 * Listens for navigation destination changes; on each change it reads the destination id and
 * checks the activity reference, and has no other effect.
 */
package app.invoice.service

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.privevia.invoiceservice.InvoiceServiceActivity
import java.util.Objects

class InvoiceNavListener(private val activity: InvoiceServiceActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The destination id is read but not otherwise used
        destination.id
        // Throws NullPointerException if the activity is null; otherwise the callback returns
        // without side effects.
        Objects.requireNonNull(activity)
    }
}
