/*
 * Handles a pull-to-refresh on the blacklist query screen by fetching blacklist history for the
 * cards the fragment reports as chosen. With no cards it shows a short toast and ends the refresh
 * at once. Otherwise it builds one comma-joined id string, sends the request through the response
 * pipeline, and hands results to success and error consumers that wrap the query view model. The
 * resulting subscription is registered with that view model.
 */
package app.features.query.service.listeners

import com.scwang.smart.refresh.layout.api.RefreshLayout

import androidx.fragment.app.FragmentActivity
import app.util.CommonUtils
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.blacklist.query.BlackListErrorConsumer
import app.blacklist.query.BlackListSuccessConsumer
import app.blacklist.query.PlateColorMapper
import app.remote.request.PipelineTransformer
import com.app.features.query.service.BlackListQueryFragment
import com.app.library.remote.data.api.ApiStrategy
import com.blankj.utilcode.util.ToastUtils

class BlackListRefreshListener(private val fragment: BlackListQueryFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val list = fragment.loadCardBindList()
        // Without this early finishRefresh the pull indicator would keep spinning, since no
        // request is made on this path.
        if (list.size == 0) {
            ToastUtils.showShort("请选择需要查询黑名单的蒙通卡")
            fragment.viewBinding.refreshLayout.finishRefresh()
        } else {
            val queryViewModel = fragment.queryViewModel
            // PlateColorMapper turns each card into its text; two cards mapped to A and B give
            // "A,B".
            val vehicleIds = list.joinToString(
                separator = ",",
                transform = PlateColorMapper
            )
            val remoteRepository = queryViewModel.remoteRepository
            val context = queryViewModel.context
            val blacklistHistory = ApiStrategy.getInstance().provideApiService(context)
                .getBlacklistHistory(vehicleIds)
            // Throws ClassCastException if the view model's context is not a FragmentActivity;
            // RetryOnAuthError needs the activity.
            val activity = context as FragmentActivity
            // Wraps the request with the response pipeline before subscribing
            val disposable = CommonUtils.applyRequestPipeline(
                blacklistHistory,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026      )\n                )",
                remoteRepository,
                context
            ).subscribe(
                BlackListSuccessConsumer(queryViewModel),
                BlackListErrorConsumer(queryViewModel),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
            // The subscription is handed to the view model so it is tracked there instead of being
            // dropped.
            queryViewModel.addDisposable(disposable)
        }
    }
}
