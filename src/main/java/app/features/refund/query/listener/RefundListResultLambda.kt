/*
 * Applies a refund list result to the fragment's view model and calls finishRefreshAndLoad with
 * true on success and false on failure.
 */
package app.features.refund.query.listener

import app.bluetooth.protocol.ApiError.ServerCallbackError
import com.app.features.refund.query.RefundQueryFragment
import com.app.library.remote.data.model.bean.RefundInfoBean
import com.blankj.utilcode.util.ToastUtils

class RefundListResultLambda(
    private val fragment: RefundQueryFragment
) : Function1<Result<List<RefundInfoBean>>, Unit> {
    override fun invoke(p1: Result<List<RefundInfoBean>>) {
        if (p1.isSuccess) {
            val list = p1.getOrThrow()
            if (list.size != 0) {
                fragment.viewModel.mutableLoading.value = false
            } else {
                fragment.viewModel.mutableLoading.value = true
            }
            RefundQueryFragment.run { fragment.finishRefreshAndLoad(true) }
            // Only entries with refundStatus 1 count. For example, fees of 150 and 250 with status
            // 1 plus 300 with status 0 give 400, which is passed to setProgress as 4.0.
            val count = list.filter { it.refundStatus == 1 }.map { it.refundFee }.sum()
            fragment.viewModel.setProgress(count / 100f)
            fragment.viewModel.setSelectedTab(list.size)
            fragment.viewModel.mutableRefundList.value = list
        }
        // On failure the previous mutableRefundList value is kept, but progress and tab are reset
        // to 0; only a ServerCallbackError also shows a toast.
        val err = p1.exceptionOrNull()
        if (err != null) {
            if (err is ServerCallbackError) {
                ToastUtils.showShort(err.message)
            }
            fragment.viewModel.setProgress(0f)
            fragment.viewModel.setSelectedTab(0)
            RefundQueryFragment.run { fragment.finishRefreshAndLoad(false) }
        }
    }
}
