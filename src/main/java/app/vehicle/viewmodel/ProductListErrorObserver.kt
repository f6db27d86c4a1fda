/*
 * Turns a failed product-list emission into view-model state: it logs the throwable's stack trace
 * under the view model's tag, then writes the same LiveData fields and selection index that
 * ProductListObserver writes on success.
 */
package app.vehicle.viewmodel

import app.bluetooth.protocol.ApiError
import app.util.CommonUtils
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.ProdCustInfoVo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 产品列表错误观察者
 * @property viewModel VehicleInfoViewModel 车辆信息ViewModel
 */
class ProductListErrorObserver<T>(
    val viewModel: VehicleInfoViewModel,
) : Consumer<T> {
    override fun accept(t: T) {
        // The consumer expects to receive only throwables, because any other T would throw
        // ClassCastException at this cast.
        val e =  t as Throwable
        // 添加调试信息
        CommonUtils.logStackTraceBuilder(
            e,
            CommonUtils.newBuilderWith("异常信息:"), viewModel.tag
        )
        // Every error publishes a failure result and clears the selection and product list.
        // 服务器回调错误信息只带 errorMessage，其余错误保留原异常
        val failure = if (e is ApiError.ServerCallbackError) RuntimeException(e.errorMessage) else RuntimeException(e.message, e)
        val result: Result<DataListModel<ProdCustInfoVo>> = CommonUtils.failureResult(failure)
        // Assigning value directly means this must run on the main thread, and the result event is
        // set before the product list is cleared.
        viewModel.resultLiveData.value = Event(result)
        viewModel.selectedType = -1
        viewModel.productLiveData.value = emptyList()
    }
}
