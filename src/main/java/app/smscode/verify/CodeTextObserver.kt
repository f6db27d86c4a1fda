/*
 * Shows each observed value as the get-code button's text; null becomes empty.
 */
package app.smscode.verify

import androidx.lifecycle.Observer

internal class CodeTextObserver<T>(private val fragment: SmsCodeVerifyDialog) : Observer<T> {
    override fun onChanged(t: T) = with(fragment.viewBinding) {
        btnGetCode.text = t as String? ?: ""
    }
}
