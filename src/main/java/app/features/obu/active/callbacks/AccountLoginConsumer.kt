/*
 * Runs the account login when it receives a Unit emission for AccountCertifyFragment. It checks
 * the account number field first and then the password field, and stops at the first empty one
 * with the matching hint toast. When both are filled it hashes the password and sends the login
 * request through the shared pipeline. Results go to LoginResultConsumer and errors to
 * ErrorModelConsumer, and both are built on the fragment's view model.
 */
package app.features.obu.active.callbacks

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.obu.connect.ErrorModelConsumer
import app.obu.connect.LoginResultConsumer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.obu.active.AccountCertifyFragment
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.MD5
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class AccountLoginConsumer(private val fragment: AccountCertifyFragment) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(it: Unit) {
        val accountNo = fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_account_number)
        // Validation order matters: an empty account number is reported even when the password is
        // also empty.
        if (TextUtils.isEmpty(accountNo.text.toString())) {
            ToastUtils.showShort(fragment.getString(com.app.features.webview.R.string.tv_account_number_hint))
        } else {
            val accountPassword =
                fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_account_password)
            if (TextUtils.isEmpty(accountPassword.text.toString())) {
                ToastUtils.showShort(fragment.getString(com.app.features.webview.R.string.tv_account_password_hint))
            } else {
                // Inside apply, context, remoteRepository and addDisposable resolve on the view
                // model, so the subscription is registered with the view model.
                fragment.viewModel.apply {
                    val accountNumber = fragment.requireView()
                        .findViewById<AppCompatEditText>(R.id.ed_account_number).text.toString()
                    val passWord = fragment.requireView()
                        .findViewById<AppCompatEditText>(R.id.ed_account_password).text.toString()
                    // Only the MD5 digest of the password is passed to customerLogin, never the
                    // typed text.
                    val md5 = MD5.getMD5(passWord)
                    // The view model's context must be a FragmentActivity for the auth retry
                    // step's cast.
                    val loginObservable = ApiStrategy.getInstance().provideApiService(context)
                        .customerLogin(ApiConstants.REQUEST_CHANNEL, accountNumber, md5)
                    addDisposable(
                        CommonUtils.composeWithPipeline(
                            loginObservable,
                            PipelineTransformer(
                                ResponseMapper,
                                ErrorMapper,
                                RetryOnAuthError(context as FragmentActivity),
                                GlobalErrorLogger
                            ),
                            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                            remoteRepository,
                            context
                        )
                        .subscribe(LoginResultConsumer(this), ErrorModelConsumer(this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                    )
                }
            }
        }

    }
}
