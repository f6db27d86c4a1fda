/*
 * Copies model text into the dialog's code field only when it differs, so no TextWatcher loop
 * starts.
 */
package app.obu.issue.ui

import androidx.lifecycle.Observer

class SmsCodeTextObserver(private val dialog: SmsCodeDialog) : Observer<String> {
    override fun onChanged(value: String?) {
        if (dialog.codeInput?.text?.toString() != value) {
            dialog.codeInput?.setText(value ?: "")
        }
    }
}
