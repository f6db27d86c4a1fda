/*
 * Success consumer that casts the value to DataList<OrgCodeInfo> and posts a fresh DataList, built
 * from its code, msg and module, to the view model's listResult.
 */
package app.blacklist.query

import io.reactivex.functions.Consumer

import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.app.library.tools.components.utils.Event

class DataListResultConsumer<T>(
    private val viewModel: VehiclePlateAuthViewModel
) : Consumer<T> {
    override fun accept(t: T) {
        // The element type is erased, so this cast checks only for DataList.
        val dataList = t as DataList<OrgCodeInfo>
        val newDataList = DataList<OrgCodeInfo>(
            dataList.code,
            dataList.msg,
            dataList.module
        )
        viewModel.listResult.value = Event(newDataList)
    }
}
