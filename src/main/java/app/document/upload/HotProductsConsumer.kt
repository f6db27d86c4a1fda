/*
 * Success handler for the product list request that joins hot and non-hot products into one list
 * for mutableProducts, then posts the whole response as a successful Result.
 */
package app.document.upload

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.EtcProductsModel
import com.app.library.remote.data.model.bean.Products
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * 热门产品列表服务端返回数据Consumer
 */
internal class HotProductsConsumer<T>(val viewModel: ProductViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val dataObjectModel = t as DataObjectModel<EtcProductsModel>
        val mixProductList = mutableListOf<Products>()

        // A null list counts as empty and hot items come first, so hot [A, B] with notHot null
        // yields [A, B].
        val hotList = dataObjectModel.module.hotList ?: emptyList()
        val notHotList = dataObjectModel.module.notHotList ?: emptyList()

        mixProductList.addAll(hotList)
        mixProductList.addAll(notHotList)

        viewModel.mutableProducts.postValue(mixProductList)
        viewModel.mutableResult.postValue(Event(Result.success(dataObjectModel)))
    }
}
