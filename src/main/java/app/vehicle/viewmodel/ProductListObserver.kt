/*
 * Takes a successful product-list response and publishes it to VehicleInfoViewModel as a success
 * Result, resets the selection, and exposes the product list with one extra new-item placeholder
 * appended.
 */
package app.vehicle.viewmodel

import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.ProdCustInfoVo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 产品列表观察者
 * @property viewModel VehicleInfoViewModel 车辆信息ViewModel
 */
class ProductListObserver<T>(
    val viewModel: VehicleInfoViewModel,
) : Consumer<T> {
    override fun accept(t: T) {
        // This is an unchecked cast, so a T that is not a DataListModel fails here with
        // ClassCastException before any state changes.
        val model = t as DataListModel<ProdCustInfoVo>
        viewModel.resultLiveData.value = Event(Result.success(model))
        // A null module is treated as an empty list.
        val list = model.module ?: emptyList()
        // 重置当前选中项
        viewModel.selectedType = -1
        // For example, three products give a four-item list whose last entry has isNewItem set,
        // while an empty list stays empty with no placeholder.
        val productList = if (list.isEmpty()) emptyList() else {
            list.toMutableList() // 将列表转换为可变列表
                .also {
                    // 添加一个新项到列表中
                    it.add(ProdCustInfoVo().apply {
                        isNewItem = true
                    })
                }
        }
        // 更新产品列表
        viewModel.productLiveData.value = productList
    }
}
