/*
 * Turns each observed value into the get-code button's enabled state, with null counting as
 * enabled.
 */
package app.smscode.verify

import androidx.lifecycle.Observer

internal class CodeEnabledObserver<T>(private val fragment: SmsCodeVerifyDialog) : Observer<T> {
    override fun onChanged(t: T) = with(fragment.viewBinding) {
        btnGetCode.isEnabled = t as Boolean? ?: true
    }
}
