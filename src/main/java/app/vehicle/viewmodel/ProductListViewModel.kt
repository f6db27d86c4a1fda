/*
 * Loads the product list: it builds the query request, runs it through a pipeline of response
 * mapping, error mapping, auth retry and global logging, and hands the outcome to consumers bound
 * to a ProductViewModel. That subscription is added to the repository's composite disposable. The
 * view model's own container, which is passed to the repository at construction, is disposed when
 * the view model is cleared.
 */
package app.vehicle.viewmodel

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import app.attrs.ApiRepository
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.document.upload.HotProductsConsumer
import app.document.upload.ProductViewModel
import app.document.upload.ProductsErrorConsumer
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.EtcProductsModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

/**
 * Product List View-Model
 */
class ProductListViewModel(application: Application) : AndroidViewModel(application) {

    val disposables = CompositeDisposable()
    /**
     * The repository gets the application context, so it does not hold the activity, and it shares
     * this view model's disposable container.
     */
    internal val repository = ProductViewModel(application.applicationContext, disposables)

    /**
     * 加载产品服务列表
     */
    fun loadProductList(activityContext: Context) {
        val repository = this.repository
        // The subscription is stored in the repository's container rather than directly in
        // disposables.
        val repositoryDisposables = repository.compositeDisposable
        val apiRepository = ApiRepository.getInstance()
        val request: Observable<DataObjectModel<EtcProductsModel>> =
            ApiStrategy.getInstance().provideApiService(activityContext).queryProdList("102")
        // The caller must pass a FragmentActivity, because the cast throws otherwise and
        // RetryOnAuthError needs the activity. Emissions go to HotProductsConsumer and errors go
        // to ProductsErrorConsumer, while completion and subscription are no-ops.
        val activity = activityContext as FragmentActivity
        // 订阅请求结果，并将订阅交给仓库统一管理
        repositoryDisposables.add(
            CommonUtils.composeRequest(
                request,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026          )\n            )",
                apiRepository,
                activityContext
            ).subscribe(
                HotProductsConsumer(repository),
                ProductsErrorConsumer(repository),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here cancels everything still held in the container shared with the
        // repository, and the container cannot accept new subscriptions afterwards.
        disposables.dispose()
    }
}
