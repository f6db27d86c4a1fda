package app.customer.change.ui

import android.text.Editable
import android.text.TextWatcher
import com.app.features.customer.service.CustomerInfoChangeConfirmActivity
import com.google.android.material.button.MaterialButton
import com.app.features.webview.R

/**
 * Watches the SMS code field of the info-change confirmation: the confirm button is usable only
 * while a code is entered.
 */
class CodeTextWatcher(private val activity: CustomerInfoChangeConfirmActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<MaterialButton>(R.id.btn_confirm)?.isEnabled = !s.isNullOrBlank()
    }
}
