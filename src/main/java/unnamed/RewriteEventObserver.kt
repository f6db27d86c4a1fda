/*
 * Handles write results on the OBU rewrite connect screen, and the Boolean argument is never read.
 * Kind 0 logs and tells the OBU activation view model that the file write succeeded. Kind 1 logs,
 * and if the fragment's arguments carry a ListNo, it reports the successful rewrite to the server.
 * The reply goes to the Bluetooth view model's success and error consumers.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.obu.connect.ObuDropWriteSuccessConsumer
import app.obu.connect.ObuWriteErrorConsumer
import app.remote.request.PipelineTransformer
import com.app.features.obu.active.RewriteObuConnectFragment
import com.app.library.remote.data.api.ApiStrategy
import com.privevia.log.LogUtil

class RewriteEventObserver(private val kind: Int, private val owner: RewriteObuConnectFragment) : (Boolean) -> Unit {

    override operator fun invoke(result: Boolean) {
        when (kind) {
            0 -> {
                LogUtil.i(owner.logTag, "0015数据写入成功")
                owner.obuActiveViewModel.onFileWriteSuccess()
            }
            1 -> {
                LogUtil.i(owner.logTag, "写入车辆信息成功")
                // Without a ListNo argument the server call is skipped and only the log line
                // remains.
                owner.arguments?.getString("ListNo")
                    ?.let { ListNo ->
                        val viewModel = owner.bleViewModel
                        val context: Context = owner.requireContext()
                        // The request passes through response mapping, error mapping, a retry on
                        // auth error and global error logging, and it is wrapped with schedulers
                        // that show loading. The cast requires the context to be a
                        // FragmentActivity, otherwise it throws ClassCastException.
                        val disposable = ApiRepository.getInstance().applySchedulersWithLoading(context,
                            ApiStrategy.getInstance().provideApiService(context).rewriteSuccess(ListNo)
                                .compose(
                                    PipelineTransformer(
                                        ResponseMapper,
                                        ErrorMapper,
                                        RetryOnAuthError(context as FragmentActivity),
                                        GlobalErrorLogger
                                    )
                                )
                        ).subscribe(ObuDropWriteSuccessConsumer(viewModel), ObuWriteErrorConsumer(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                        // The subscription is handed to the view model through addDisposable and
                        // is not kept by this observer.
                        viewModel.addDisposable(disposable)
                    }
            }
            else -> throw NullPointerException()
        }
    }
}
