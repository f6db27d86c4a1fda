/*
 * Submits a password change from the change-password form. It reads the phone number and the three
 * password fields and hashes each password with MD5. If the new password and its confirmation
 * differ, it stops with a toast. Otherwise it sends the phone number, old hash and new hash
 * through the shared request pipeline, and the view model's consumers handle the result.
 */
package app.features.mine.operation.handlers

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.remote.request.PipelineTransformer
import app.account.bind.viewmodel.ErrorConsumer as ChangePwdErrorConsumer
import app.account.bind.viewmodel.BaseModelConsumer as ChangePwdSuccessConsumer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.util.CommonUtils
import com.app.features.mine.operation.ChangePwdFragment
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.MD5
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import com.app.features.webview.R as WebviewR

class ChangePwdSubmitAction<T>(private val changePwdFragment: ChangePwdFragment) : Consumer<T> {
    override fun accept(unit: T) {
        // The phone number is taken as shown in its text view and is not hashed.
        val phoneNo = changePwdFragment.requireView().findViewById<AppCompatTextView>(R.id.tv_phone_no).text.toString()
        // The plain passwords are hashed as soon as they are read, so only digests are used below.
        val oldPwd = MD5.getMD5(changePwdFragment.requireView().findViewById<AppCompatEditText>(R.id.et_old_pwd_hint).text.toString())
        val newPwd = MD5.getMD5(changePwdFragment.requireView().findViewById<AppCompatEditText>(R.id.et_new_pwd_hint).text.toString())
        val confirmPwd = MD5.getMD5(changePwdFragment.requireView().findViewById<AppCompatEditText>(R.id.et_confirm_pwd_hint).text.toString())
        // the new password and its confirmation are compared by their MD5 digests
        if (newPwd != confirmPwd) {
            ToastUtils.showShort(WebviewR.string.tv_pwd_not_match_tips)
            // Returning here means no request is made and the form keeps what was typed.
            return
        }
        val viewModel = changePwdFragment.viewModel
        val remoteRepository = viewModel.remoteRepository
        val context = viewModel.context
        // The confirmation digest is not sent; it only guards the match check above.
        val request = ApiStrategy.getInstance().provideApiService(context).changePwd(phoneNo, oldPwd, newPwd)
        // RetryOnAuthError needs a FragmentActivity, so a context that is not an activity throws
        // ClassCastException.
        val activity = context as FragmentActivity
        // The transformer stages are given in this order: ResponseMapper, ErrorMapper,
        // RetryOnAuthError, GlobalErrorLogger. Only the success and error consumers handle
        // results; the completion and subscription callbacks are empty.
        val disposable = CommonUtils.composeRequest(request,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", remoteRepository, context)
                .subscribe(ChangePwdSuccessConsumer(viewModel), ChangePwdErrorConsumer(viewModel),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // The disposable is registered with the view model so the subscription stays tracked
        // there.
        viewModel.addDisposable(disposable)
    }
}
