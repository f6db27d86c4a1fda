/*
 * Observer that refreshes the confirm activity's certificate-type label on each change.
 */
package app.customer.change.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.app.features.customer.service.CustomerInfoChangeConfirmActivity
import com.privevia.nmairrecharge.R
import app.customerservice.ui.IdTypeSelectorDialog

class CertificateTypeObserver(private val activity: CustomerInfoChangeConfirmActivity) : Observer<Int?> {

    override fun onChanged(select: Int?) {
        this.activity.findViewById<TextView>(R.id.ed_certificate_type_hint)?.apply {
            // The emitted value goes unused: the index comes from the dialog held in dataSource,
            // or 0 when it has no selection event, and picks the label from idTypes.
            this.text = IdTypeSelectorDialog.idTypes[(this@CertificateTypeObserver.activity.dataSource.value as IdTypeSelectorDialog).selectionEvents.value?.peekContent()?:0]
        }
    }
}
