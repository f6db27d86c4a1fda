/*
 * Toggles the account hint icon as the account field is edited: only afterTextChanged acts,
 * showing the icon when there is text and hiding it otherwise.
 */
package app.login.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.features.login.LoginFragment
import com.privevia.nmairrecharge.R

class AccountInputWatcher(private val fragment: LoginFragment) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
        // TextUtils.isEmpty treats null as empty, so a null Editable also hides the icon;
        // requireView throws if the fragment's view no longer exists.
        if (!TextUtils.isEmpty(p0)) {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_account_input_hint).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_account_input_hint).visibility = View.GONE
        }
    }
}
