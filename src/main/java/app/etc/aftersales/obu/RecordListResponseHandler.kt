/*
 * Feeds a list response into the record view model: a null or empty module clears the records and
 * sets loading true, while a non-empty module replaces the records and sets loading false. In both
 * cases the refresh is finished afterwards.
 */
package app.etc.aftersales.obu

import com.app.features.etc.after.sales.AfterSalesRecordFragment
import com.app.library.remote.data.model.DataListModel

/**
 * 根据返回的记录列表，更新页面状态
 */
class RecordListResponseHandler(val fragment: AfterSalesRecordFragment): (DataListModel<com.app.library.remote.data.model.bean.AfterSaleRecord>) -> Unit {

    override fun invoke(model: DataListModel<com.app.library.remote.data.model.bean.AfterSaleRecord>) {
        // module?.size ?: 0 maps a null module to 0, so a null module and an empty one take the
        // same branch.
        if (model.module?.size?:0 == 0) {
            fragment.viewModel.setLoading(true)
            fragment.viewModel.setRecords(listOf())
        } else {
            fragment.viewModel.setLoading(false)
            fragment.viewModel.setRecords(model.module)
        }
        AfterSalesRecordFragment.finishRefreshAndLoad(fragment, true)
    }
}
