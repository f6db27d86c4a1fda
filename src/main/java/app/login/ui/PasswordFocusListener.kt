/*
 * Shows the password visibility icon only while the password field has focus, and hides it
 * otherwise.
 */
package app.login.ui

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.app.features.login.LoginFragment
import com.privevia.nmairrecharge.R

class PasswordFocusListener(private val fragment: LoginFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(p0: View?, p1: Boolean) {
        // The listener ignores its arguments and reads the password field's own focus, so every
        // registered view gives the same result.
        if (fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_password).isFocused) {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_pass_visible_gone).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_pass_visible_gone).visibility = View.GONE
        }
    }
}
