/*
 * Reports a completed drop activation to the server. It builds the submit request from the order's
 * ListNo argument. The request then passes through a pipeline of response mapping, error mapping,
 * retry on auth errors and global error logging. The subscription hands success and failure to
 * consumers bound to the issue ViewModel.
 */
package app.features.obu.active.callbacks

import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.obu.connect.DropUnitErrorConsumer
import app.obu.connect.DropUnitSuccessConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.obu.active.ObuIssuedObuDropActiveFragment
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.log.LogUtil

/**
 * OBU 脱落激活指令执行成功回调
 *
 * 职责：
 * 激活指令执行成功后，向服务器提交脱落激活成功的结果
 * 请求经管道变换后订阅，成功/失败分别交给 ViewModel 处理，订阅由 ViewModel 管理
 */
class DropActiveSubmitAction(
    private val fragment: ObuIssuedObuDropActiveFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        LogUtil.d(fragment.tag, "OBU脱落激活指令执行成功")

        // Without a ListNo argument the request is still built and sent, using an empty string.
        val listNo = fragment.arguments?.getString("ListNo") ?: ""
        val viewModel = fragment.issueViewModel
        // requireContext() throws if the fragment is not attached when this callback runs.
        val ctx = fragment.requireContext()

        val api = ApiRepository.getInstance()
        val plan = ApiStrategy.getInstance().provideApiService(ctx).sumbitObuDropActiveSuccess(listNo)

        val disposable = CommonUtils.applyContextSecond(
            plan,
            PipelineTransformer(
                ResponseMapper,
                ErrorMapper,
                RetryOnAuthError(ctx as FragmentActivity),
                GlobalErrorLogger
            ),
            "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
            api,
            ctx
        ).subscribe(
            DropUnitSuccessConsumer(viewModel),
            DropUnitErrorConsumer(viewModel),
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        // The ViewModel keeps the subscription, so the request's lifetime is tied to the ViewModel
        // and not to this short-lived callback.
        viewModel.addDisposable(disposable)
    }
}
