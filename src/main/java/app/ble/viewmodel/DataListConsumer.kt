/*
 * Handles a successful reactive emission by casting the item to a DataList of CardBindBean and
 * posting its module as a success Event to the view model's mutableCardBinds.
 */
package app.ble.viewmodel

import com.app.library.remote.data.model.bean.CardBindBean

import com.app.library.remote.data.model.DataList
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class DataListConsumer<T>(val viewModel: RefundViewModel) : Consumer<T> {
    override fun accept(it: T) {
        @Suppress("UNCHECKED_CAST") val dataList = it as DataList<CardBindBean>
        viewModel.mutableCardBinds.value = Event(Result.success(dataList.module))
    }
}
