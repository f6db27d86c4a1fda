/*
 * Holds product list state: HotProductsConsumer and ProductsErrorConsumer post to mutableResult
 * and mutableProducts, while BaseModelConsumer and BaseModelErrorConsumer post to
 * mutableBaseModel. The context parameter is not kept as a property.
 */
package app.document.upload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.EtcProductsModel
import com.app.library.remote.data.model.bean.Products
import com.app.library.tools.components.utils.Event
import io.reactivex.disposables.CompositeDisposable

/**
 * 产品列表ViewModel
 */
internal class ProductViewModel(
    context: Context,
    val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
) {
    // 请求结果
    val mutableResult = MutableLiveData<Event<Result<DataObjectModel<EtcProductsModel>>>>()

    // 产品列表
    val products: LiveData<List<Products>> get() = mutableProducts
    /**
     * Holds hot products followed by the rest after a successful request, and is reset to an empty
     * list when the request fails with a ServerCallbackError.
     */
    val mutableProducts = MutableLiveData<List<Products>>()

    val baseModel: LiveData<Event<Result<BaseModel>>> get() = mutableBaseModel
    val mutableBaseModel = MutableLiveData<Event<Result<BaseModel>>>()

    var selectedProduct: Products? = null

    companion object {
        const val TAG = "h"
    }
}
