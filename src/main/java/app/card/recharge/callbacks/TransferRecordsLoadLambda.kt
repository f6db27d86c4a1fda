/*
 * Success callback for the transfer record query. It clears the list and sets the fragment
 * refreshing, then publishes the loaded records. After that it updates the count and total amount
 * and sets the pair to (false, "").
 */
package app.card.recharge.callbacks

import com.app.library.tools.components.utils.StringUtil
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardTransferRecords

class TransferRecordsLoadLambda(
    private val fragment: CardTransferRecordFragment
) : Function1<DataObjectModel<*>, Unit> {
    override fun invoke(dataObjectModel: DataObjectModel<*>) {
        this.fragment.transferRecordViewModel.subjectsEvent.value = mutableListOf()
        CardTransferRecordFragment.setRefreshing(
            this.fragment,
            true
        )
        // The module is cast to CardTransferRecords, so a module of any other type throws
        // ClassCastException here.
        val transRecordList =
            (dataObjectModel.module as CardTransferRecords).transRecordList

        this.fragment.transferRecordViewModel.subjectsEvent.value =
            transRecordList
        // The count covers every record, while the amount below sums only the records in state 3.
        this.fragment.transferRecordViewModel.setCount(transRecordList.size)
        // Sum of the amounts (in fen) of records in state 3, shown in yuan
        this.fragment.transferRecordViewModel.setAmount(
            StringUtil.fenIntToYuanStr(
                transRecordList.filter {
                    it.state == 3
                }.map {
                    it.money
                }.sum()
            ).toFloat()
        )
        this.fragment.transferRecordViewModel.setPair(false to "")
    }
}
