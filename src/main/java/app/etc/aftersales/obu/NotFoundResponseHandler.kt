/*
 * Treats a type 1 ERR_NOT_FOUND response as an empty result: the record list is emptied, loading
 * is set true as in the empty branch of RecordListResponseHandler, and the refresh is finished;
 * other responses are ignored.
 */
package app.etc.aftersales.obu

import com.app.features.etc.after.sales.AfterSalesRecordFragment
import com.app.library.remote.data.model.BaseModel

/**
 * 处理无记录的情况
 */
class  NotFoundResponseHandler(val fragment:  AfterSalesRecordFragment ): (BaseModel) -> Unit {
    override fun invoke(base: BaseModel) {
        if (base.type == 1 && base.code == "ERR_NOT_FOUND") {
            fragment.viewModel.setLoading(true)
            fragment.viewModel.setRecords(listOf())
            AfterSalesRecordFragment.finishRefreshAndLoad(fragment, true)
        }
    }
}
