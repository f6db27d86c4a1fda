/*
 * Handles RxJava events from the login screen and picks an action by kind. The actions are hiding
 * the keyboard, opening the register or forgotten-password pages, toggling password visibility,
 * flipping the loading flag, and starting two logins that are gated by the agreement check. Every
 * kind casts its target to LoginFragment first, so a different target fails before any action
 * runs. Kinds 1 and 2 hide the keyboard and then clear the activity's keyNotPressed flag before
 * opening their page. Kinds 5 and 6 clear that flag only after checkAgreement passes.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import app.webview.intent.createUrlIntent
import com.app.features.dependencies.WXEntryActivity
import com.app.features.login.LoginFragment
import com.app.features.webview.R
import io.reactivex.functions.Consumer

class LoginFragmentConsumer(
    val kind: Int,
    val target: Any,
) : Consumer<Unit> {

    override fun accept(value: Unit?) {
        val fragment = target as LoginFragment
        when (kind) {
            // The keyboard is hidden only when the input method service exists and a focused view
            // has a window token; otherwise nothing happens. The token and manager are stored on
            // the fragment before the view model call reads them back from it.
            0 -> if (fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null &&
                fragment.requireActivity().currentFocus?.windowToken != null
            ) {
                fragment.windowToken = fragment.requireActivity().currentFocus?.windowToken
                fragment.inputMethodManager =
                    fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                fragment.viewModel.hideKeyboard(fragment.inputMethodManager, fragment.windowToken)
            }

            1 -> {
                if (fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null &&
                    fragment.requireActivity().currentFocus?.windowToken != null
                ) {
                    fragment.windowToken = fragment.requireActivity().currentFocus?.windowToken
                    fragment.inputMethodManager =
                        fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    fragment.viewModel.hideKeyboard(fragment.inputMethodManager, fragment.windowToken)
                }

                // When no login activity is attached, the flag is left untouched, but the page
                // still opens.
                fragment.loginActivity?.keyNotPressed = false
                // The intent carries the register page address and a title from the string
                // resources, and the fragment's helper starts it.
                fragment.toStartNewAtcityThisNoFinishTwo(
                    createUrlIntent(
                        fragment.requireContext(),
                        "https://recharge.example:8443/h5/register.html",
                        fragment.getString(R.string.tv_register_hint)
                    )
                )
            }

            2 -> {
                if (fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null &&
                    fragment.requireActivity().currentFocus?.windowToken != null
                ) {
                    fragment.windowToken = fragment.requireActivity().currentFocus?.windowToken
                    fragment.inputMethodManager =
                        fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    fragment.viewModel.hideKeyboard(fragment.inputMethodManager, fragment.windowToken)
                }

                fragment.loginActivity?.keyNotPressed = false
                // This is the same sequence as kind 1, but with the forgotten-password page and
                // its title.
                fragment.toStartNewAtcityThisNoFinishTwo(
                    createUrlIntent(
                        fragment.requireContext(),
                        "https://recharge.example:8443/h5/forgetPassword.html",
                        fragment.getString(R.string.tv_forget_password_hint)
                    )
                )
            }

            3 -> {
                // The field counts as masked only when its transformation method equals the shared
                // PasswordTransformationMethod instance; any other method leads to the else
                // branch, which masks the text.
                if (fragment.requireView()
                        .findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.ed_password)
                        .transformationMethod.equals(PasswordTransformationMethod.getInstance())
                ) {
                    fragment.requireView()
                        .findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.ed_password).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    // The icon shows the closed eye while the password is readable and the open
                    // eye while it is masked.
                    fragment.requireView()
                        .findViewById<AppCompatImageView>(com.privevia.nmairrecharge.R.id.iv_pass_visible_gone)
                        .setImageResource(R.mipmap.icon_eyeclose)
                } else {
                    fragment.requireView()
                        .findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.ed_password).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    fragment.requireView()
                        .findViewById<AppCompatImageView>(com.privevia.nmairrecharge.R.id.iv_pass_visible_gone)
                        .setImageResource(R.mipmap.icon_eye)
                }

                // After the switch, the cursor moves to the end of the text, and the emptiness
                // check also guards the non-null assertion on text.
                if (!TextUtils.isEmpty(
                        fragment.requireView()
                            .findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.ed_password).text
                    )
                ) {
                    fragment.requireView()
                        .findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.ed_password)
                        .setSelection(
                            fragment.requireView()
                                .findViewById<AppCompatEditText>(com.privevia.nmairrecharge.R.id.ed_password)
                                .text!!.length
                        )
                }
            }

            4 -> {
                // Flips the loading flag and treats an unset value as false, so null or false
                // becomes true and true becomes false. Because postValue applies the change later
                // on the main thread, reading loading.value right afterwards still returns the old
                // value.
                val loading = fragment.viewModel.loading
                loading.postValue(!(loading.value ?: false))
            }

            5 -> {
                // checkAgreement decides whether this login may start, and when it returns false
                // nothing happens, not even the flag change.
                if (LoginFragment.checkAgreement(fragment)) {
                    fragment.loginActivity?.keyNotPressed = false

                    val loginFragment = fragment
                    WXEntryActivity.launchWxLogin(loginFragment.requireContext())
                }
            }

            6 -> {
                // This follows the same rule as kind 5: thirdLoginHelper loads the Alipay URL only after
                // checkAgreement passes.
                if (LoginFragment.checkAgreement(fragment)) {
                    fragment.loginActivity?.keyNotPressed = false
                    fragment.viewModel.thirdLoginHelper.loadAliUrl(fragment.requireContext())
                }
            }

            else -> throw NullPointerException()
        }
    }
}
