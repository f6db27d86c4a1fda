/*
 * Handles the login button click. It hides the soft keyboard, then checks the account and password
 * fields. When both are filled and the agreement check passes, it sends a login request with the
 * MD5 of the password through composeRequest and a PipelineTransformer. The outcome goes to
 * ThirdPartyLoginSuccessConsumer or ThirdPartyLoginErrorConsumer, and the subscription is
 * registered with the view model.
 */
package app.login.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.account.login.ThirdPartyLoginErrorConsumer
import app.account.login.ThirdPartyLoginSuccessConsumer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.login.LoginFragment
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.MD5
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class LoginClickConsumer<T>(private val fragment: LoginFragment) : Consumer<Unit> {

    override fun accept(it: Unit) {
        // The keyboard is hidden only when a view has focus and holds a window token; the token
        // and the manager are stored on the fragment before hideKeyboard reads them.
        if (fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null && fragment.requireActivity().currentFocus?.windowToken != null) {
            fragment.windowToken = fragment.requireActivity().currentFocus?.windowToken
            fragment.inputMethodManager = fragment.requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            fragment.viewModel.hideKeyboard(fragment.inputMethodManager, fragment.windowToken)
        }

        // 登录参数校验
        var shouldLogin = 0
        // 校验账户
        val etAccount = fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_account)
        val etPassword = fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_password)
        // shouldLogin stays 0 unless both fields are non-empty. For example, a filled account with
        // an empty password gives the password toast and sends no request.
        if (CommonUtils.isEditTextEmpty(etAccount, "ed_account")) {
            ToastUtils.showShort("请输入账户")
        } else if (!CommonUtils.isEditTextEmpty(etPassword, "ed_password")) {
            shouldLogin = 1
        } else {
            ToastUtils.showShort("请输入密码")
        }

        // 仅当账户密码都非空时，执行登录
        if (shouldLogin != 0 && LoginFragment.checkAgreement(fragment)) {
            // 密码取MD5
            val password = MD5.getMD5(etPassword.text.toString())

            // This step is reached only when both fields are filled and checkAgreement returned
            // true; checkAgreement is not called at all when a field is empty, because && stops at
            // shouldLogin == 0.
            fragment.loginActivity?.keyNotPressed = false
            // 发起登录请求
            val viewModel = fragment.viewModel
            val telPhone = etAccount.text.toString()
            val remoteRepository = viewModel.remoteRepository
            val context = viewModel.context
            // viewModel.context is cast to FragmentActivity for RetryOnAuthError, so it must be
            // one or the cast throws; the account text is sent unchanged as telPhone.
            val disposable = CommonUtils.composeRequest(
                ApiStrategy.getInstance().provideApiService(context).login(telPhone, password),
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                ),
                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                remoteRepository,
                context
            ).subscribe(
                ThirdPartyLoginSuccessConsumer(viewModel, telPhone),
                ThirdPartyLoginErrorConsumer(viewModel),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            // Registering the disposable with the view model ties the request's lifetime to it.
            viewModel.addDisposable(disposable)
        }
    }
}
