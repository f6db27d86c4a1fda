/*
 * Sorts the after-sales records in a result with AfterSaleRecordComparator and shows the first one
 * on EtcAfterSalesFragment, or an empty record view when there are none.
 */
package app.etc.aftersales

import com.app.library.remote.data.model.DataListModel

class AfterSaleListCallback(
    private val callback: EtcAfterSalesFragment
) : (DataListModel<com.app.library.remote.data.model.bean.AfterSaleRecord>) -> Unit {
    override fun invoke(result: DataListModel<com.app.library.remote.data.model.bean.AfterSaleRecord>) {
        // A null module is treated as an empty list. The view then gets a null record with the
        // arrow hidden.
        val recordResult =
            (result.module ?: listOf())
                .sortedWith(AfterSaleRecordComparator())

        if (recordResult.isNotEmpty()) {
            callback.updateRecordView(
                isArrowShow = true,
                data = recordResult[0]
            )
        } else {
            callback.updateRecordView(
                isArrowShow = false,
                data = null
            )
        }
    }
}
