/*
 * LiveData observer that copies each emitted string into the sv_meng edit text on the info change
 * screen. It writes an empty string for null and does nothing if the view is not found.
 */
package app.customer.change.ui

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.privevia.nmairrecharge.R

class InputTextObserver<T>(
    private val activity: CustomerInfoChangeActivity
) : Observer<String?> {
    override fun onChanged(t: String?) {
        activity.findViewById<AppCompatEditText>(R.id.sv_meng)?.setText(t ?: "")
    }
}
