/*
 * Home-screen view model that runs four independent requests, for banner pictures, traffic
 * notices, the box list and the user profile, each through one shared request helper. Every
 * request builds its observable from the API service, runs it through a PipelineTransformer via
 * CommonUtils.composeRequest and subscribes a paired success consumer and error handler from this
 * package. Those consumers write straight into the public MutableLiveData fields, while screens
 * observe the read-only aliases. The four error handlers share baseModelEvents and differ only in
 * the integer they put in BaseModel.
 */
package app.feature.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.api.ApiConstants
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.BtBoxInfo
import com.app.library.remote.data.model.bean.PictureInfo
import com.app.library.remote.data.model.bean.TrafficInfoNew
import com.app.library.remote.data.model.bean.UserInfo
import com.app.library.tools.components.utils.Event

class IndexFeaturesExtendedViewModel(
    val context: Context,
    val remoteRepository: ApiRepository
) : ToolbarViewModel() {
    /**
     * Passed to composeRequest and read by the error handlers when they log.
     */
    val tag = "IndexFeaturesViewModel"

    val baseModelEvents = MutableLiveData<Event<BaseModel>> ()
    val publicBaseModelEvents: LiveData<Event<BaseModel>> = baseModelEvents

    val trafficInfoEvents = MutableLiveData<Event<TrafficInfoNew>> ()
    val publicTrafficInfoEvents: LiveData<Event<TrafficInfoNew>> = trafficInfoEvents

    val pictureEvents = MutableLiveData<Event<List<PictureInfo>>>()
    val publicPictureEvents: LiveData<Event<List<PictureInfo>>> = pictureEvents

    val btBoxEvents = MutableLiveData<Event<BtBoxInfo>>()
    val publicBtBoxEvents: LiveData<Event<BtBoxInfo>> = btBoxEvents

    val userInfoEvents = MutableLiveData<Event<DataObjectModel<UserInfo>>>()
    val publicUserInfoEvents: LiveData<Event<DataObjectModel<UserInfo>>> = userInfoEvents

    /** Runs one home request; its result and error consumers post to the events above. */
    @Suppress("UNCHECKED_CAST")
    private fun request(source: Observable<*>, onResult: io.reactivex.functions.Consumer<Any>, onError: io.reactivex.functions.Consumer<Throwable>) {
        // context must be a FragmentActivity for RetryOnAuthError, otherwise this cast throws
        // ClassCastException before any request starts.
        val transformer = PipelineTransformer<Any>(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)
        // Completion and subscription callbacks are empty; the disposable is handed to
        // addDisposable from ToolbarViewModel.
        addDisposable(CommonUtils.composeRequest(source as Observable<Any>, transformer, tag, remoteRepository, context)
            .subscribe(onResult, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    }

    /**
     * A getter rather than a stored value, so each request call asks ApiStrategy for the service
     * again.
     */
    private val api get() = ApiStrategy.getInstance().provideApiService(context)

    /** Home banner pictures (mode is the page the header shows, kept for the caller). */
    fun requestMainBanner(@Suppress("UNUSED_PARAMETER") mode: Int) =
        request(api.getListPicture(), PictureListConsumer<Any>(this), PictureErrorHandler<Throwable>(this))

    /** Newest road notices, page [page]. */
    fun requestLastTrafficMessage(page: Int) =
        request(api.getNewTrafficInfoList(page, 10, ""), TrafficInfoConsumer<Any>(this), TrafficErrorHandler<Throwable>(this))

    /** ETC products (box list), first page. */
    fun requestBtBoxList() = request(api.getBoxList(1), EtcProduceInfoConsumer<Any>(this), EtcProduceErrorHandler<Throwable>(this))

    /** The signed-in user's profile. */
    fun queryUserInfo() = request(api.getUserInfo(ApiConstants.userToken), BackInfoConsumer<Any>(this), BackErrorHandler<Throwable>(this))
}
