/*
 * Wraps the remote API calls used by the screens as RxJava Observables. Each endpoint method gets
 * the service from ApiStrategy for the given context and composes a PipelineTransformer built from
 * ResponseMapper, ErrorMapper, RetryOnAuthError and GlobalErrorLogger. It then hands the result to
 * applySchedulers or applySchedulersWithLoading, which move the work to the io scheduler and
 * delivery to the main thread. The loading variant ties DialogHelp's showLoading and
 * dismissLoading to subscribe, emission, error and dispose through the small Consumer classes. The
 * later methods only forward to the earlier ones under other names, and two helpers build
 * multipart parts for uploads.
 */
package app.attrs

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import com.app.features.base.dialog.DialogHelp
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.bean.CardBindInfoBean
import com.app.library.remote.data.model.bean.CardIssueBean
import com.app.library.remote.data.model.bean.CertificatesType
import com.app.library.remote.data.model.bean.News
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.app.library.remote.data.model.bean.TrafficInfoNew
import com.app.library.remote.data.model.bean.UserInfo
import com.app.library.remote.data.model.bean.VehilceInfo
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no fields of its own: the service, the token and the transformers are fetched each time a
 * method runs, so any instance behaves like any other.
 */
class ApiRepository {

    companion object {
        fun getInstance(): ApiRepository {
            // Each call builds a new ApiRepository, and the lock only serialises that
            // construction, so callers never share one object through this method.
            synchronized(this) {
                return ApiRepository()
            }
        }

        /**
         * Without the JvmName, the getter would compile to getInstance(), the same JVM signature
         * as the function above, so Java callers reach it as instance(). Every read runs
         * getInstance and yields a new object.
         */
        @get:JvmName("instance")
        val instance: ApiRepository get() = getInstance()
    }

    /** 通用线程切换 */
    fun <T> applySchedulers(context: Context, sourceObservable: Observable<T>): Observable<T> {
        // Subscription and disposal run on the io scheduler, and observeOn delivers every onNext,
        // onError and onComplete on the Android main thread.
        return sourceObservable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /** 通用线程切换，带loading展示 */
    fun <T> applySchedulersWithLoading(context: Context, observable: Observable<T>): Observable<T> {
        // The hooks sit below observeOn, so the error and next dismissals run on the main thread,
        // while doOnSubscribe runs on whichever thread calls subscribe. The dialog is shown on
        // subscribe and dismissed on the first onNext and on any later one, on onError, or on
        // dispose.
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowLoadingConsumer(context))
                .doOnError(DismissLoadingOnErrorConsumer.instance)
                .doOnNext(DismissLoadingOnNextConsumer.instance)
                .doOnDispose { DialogHelp.instance.dismissLoading() }
    }


    /**
     * Keeps the caller's context, so a new instance is made for every request, unlike the two
     * dismiss consumers, which are shared through their companion instances.
     */
    private class ShowLoadingConsumer(
            private val context: Context
    ) : Consumer<Any?> {
        override fun accept(t: Any?) {

            // The value passed to accept is ignored, and only the stored context and the fixed
            // text are used.
            DialogHelp.instance.showLoading(context,"请稍后")

        }
    }

    /**
     * Has no state, so the single companion instance serves every request's doOnError.
     */
    private class DismissLoadingOnErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {

            DialogHelp.instance.dismissLoading()

        }

        companion object {
            val instance = DismissLoadingOnErrorConsumer()
        }
    }

    private class DismissLoadingOnNextConsumer : Consumer<Any?> {
        override fun accept(t: Any?) {

            DialogHelp.instance.dismissLoading()

        }

        companion object {
            val instance = DismissLoadingOnNextConsumer()
        }
    }

    // 接口定义区

    fun getVerifyCode( context:Context, tel:String): Observable<DataObjectModel<String>> {

        // The cast requires the context to be a FragmentActivity. Any other Context throws
        // ClassCastException when this method runs, before anything is subscribed, and the same
        // holds for every endpoint below that builds RetryOnAuthError.
        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).getVerfyCode(tel)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }

    fun getCardList2( context:Context): Observable<DataList<CardBindBean>> {

        // ApiConstants.userToken is read when this method runs, not at subscription, so an
        // Observable built earlier keeps the token value it was given.
        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).getCardList(ApiConstants.userToken)
            .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }

    /** 不展示loading */
    fun getCardListNoLoading( context:Context): Observable<DataList<CardBindBean>> {

        // Makes the same request as getCardList2 but goes through applySchedulers, so no loading
        // dialog is shown or dismissed.
        return applySchedulers(context, ApiStrategy.getInstance().provideApiService(context).getCardList(ApiConstants.userToken)
            .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }



    fun queryCardInfo(context: Context, cardNo:String?,certificateId:String?,type:Int?):
            Observable<DataObjectModel<CardBindInfoBean>> {

        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).queryCardInfo(cardNo,certificateId,type)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }


    fun queryCardIssue(context: Context,
                       bussType:String,
                       cardNo: String?, certificateId: String?,
                       status:String?, pageNo:Int?,pageSize:Int?):
            Observable<DataObjectModel<CardIssueBean>> {

        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).
                getCardIssueQuery(bussType,cardNo,certificateId,status,pageNo,pageSize)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }


    /**
     * 车辆相关
     */
    fun decryptVehicleUser(context: Context,
                            vehicleId: String?, certificateId: String?,
                            content: String, sessionId: String, vehicleNum: Int):
                Observable<DataObjectModel<VehilceInfo>> {

        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).
                decryptVehicleUser(vehicleId, certificateId, content, sessionId, vehicleNum)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }

    fun unBindVehicle(context: Context, vehicleId: Int, certificateId: String?):
            Observable<BaseModel> {

        // The service method takes certificateId first and vehicleId second, the reverse of this
        // method's parameter order.
        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).
        unBindVehcle(certificateId, vehicleId).compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }


    /**
     * 图文资讯
     */
    fun getNewsList( context:Context, pageSize:Int,pageNo: Int): Observable<DataObjectModel<News>> {

        // The parameters arrive as pageSize, pageNo, but getListpage receives pageNo first:
        // getNewsList(ctx, 10, 2) calls getListpage(2, 10). No loading dialog is shown.
        return applySchedulers(context, ApiStrategy.getInstance().provideApiService(context).getListpage(pageNo,pageSize)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }

    fun getNewTrafficInfoList(context:Context,newsType:Int,pageSize:Int,pageNo: String?):
            Observable<DataObjectModel<TrafficInfoNew>> {

        // Loads without the dialog, and pageNo is passed through as a nullable string.
        return applySchedulers(context, ApiStrategy.getInstance().provideApiService(context).
                getNewTrafficInfoList(newsType,pageSize,pageNo)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }


    /**
     * 获取证件号类型
     */
    fun getCertificatesType( context: Context):
            Observable<DataList<CertificatesType>> {

        // The service is called with the fixed string "empty" as its only argument.
        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).getCertificatesType("empty")
            .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }

    /**
     * 车管所
     */
    fun getCardOrgCode2( context: Context):
            Observable<DataList<OrgCodeInfo>> {

        // Also passes the fixed string "empty", and it shows the loading dialog like
        // getCertificatesType.
        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).getCardOrgCode("empty")
            .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }

    /**
     * 获取用户信息
     */
    fun getUserInfo( context: Context):
            Observable<DataObjectModel<UserInfo>> {

        // Runs without the dialog, and the token is read at call time as in getCardList2.
        return applySchedulers(context, ApiStrategy.getInstance().provideApiService(context).getUserInfo(ApiConstants.userToken)
            .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))

    }

    fun bindCard2(context: Context, srcUser: String,tel: String,
                  securityCode:String,versionNo:String,cardNo:String):
            Observable<BaseModel> {

        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context)
                .bindCard(srcUser,tel,securityCode,versionNo,cardNo)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))
    }

    fun queryTel2(context: Context,cardNo:String):Observable<DataObjectModel<String>>{
        return applySchedulersWithLoading(context, ApiStrategy.getInstance().provideApiService(context).queryTel(cardNo)
                .compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger)))
    }

     /**
      * Returns null when file is null. Otherwise, it builds a part whose body is the whole file
      * sent as application/octet-stream, whatever the file's real type.
      */
     fun createFilePart(name: String?, file: File?): MultipartBody.Part? {
        var headers: Headers? = null
        var part: MultipartBody.Part? = null
        if (file != null) {
            val requestFile: RequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
            // 复制 createFormData 生成的 Content-Disposition 头
            val formHeaders: Headers? = MultipartBody.Part.createFormData(name, file.name, requestFile).headers()
            // If createFormData gives no headers, headers stays null and the part is created with
            // no headers at all.
            if (formHeaders != null) {
                headers = Headers.Builder().addAll(formHeaders).build()
            }
             // For the name "photo" and the file a.jpg, the part carries Content-Disposition:
             // form-data; name="photo"; filename="a.jpg" with the octet-stream body. That is the
             // same result createFormData would give, rebuilt from its copied headers.
             part = MultipartBody.Part.create(headers,requestFile)
        }
        return part
    }

    fun createFormField(name: String?, value: String?): MultipartBody.Part {
        // Builds a plain text field, which has a Content-Disposition with the name and no
        // filename.
        return MultipartBody.Part.createFormData(name, value)
    }


    // The same calls under the names the view models use.
    fun <T> request(source: Observable<T>, transformer: ObservableTransformer<T, T>, context: Context): Observable<T> =
        applySchedulersWithLoading(context, source.compose(transformer))

    /**
     * Only switches threads, with no loading dialog and no other hook added, exactly like
     * bindLifecycle below.
     */
    fun <T> applyContextFirst(source: Observable<T>, context: Context): Observable<T> = applySchedulers(context, source)

    /**
     * Gives the transformer form of applySchedulers for use with compose, and each application
     * wraps the upstream it receives.
     */
    fun <T> applySchedulers(context: Context): ObservableTransformer<T, T> = ObservableTransformer { applySchedulers(context, it) }

    /**
     * Delegates to request, so the given transformer is composed before the thread switching and
     * loading hooks are added, and the dismissals react to the transformed stream.
     */
    fun <T> applyContextSecond(source: Observable<T>, transformer: ObservableTransformer<T, T>, context: Context): Observable<T> =
        request(source, transformer, context)

    /**
     * Adds no lifecycle binding of its own and only applies the io and main-thread scheduling.
     */
    fun <T> bindLifecycle(source: Observable<T>, context: Context): Observable<T> = applySchedulers(context, source)

    /**
     * Forwards to getCardList2, so the loading dialog is shown.
     */
    fun getCardList(context: Context) = getCardList2(context)

    fun queryTel(context: Context, cardNo: String) = queryTel2(context, cardNo)

    fun getCardOrgCode(context: Context) = getCardOrgCode2(context)

    /**
     * getCardOrgCode and getCardOrgList both resolve to the same getCardOrgCode2 request.
     */
    fun getCardOrgList(context: Context) = getCardOrgCode2(context)

    /**
     * The ID type list comes from getCertificatesType, with the fixed "empty" argument and the
     * loading dialog.
     */
    fun getIdTypeList(context: Context) = getCertificatesType(context)

    /** Decrypts the vehicle info read from an OBU (cardIssue/obuActivation/carDecrypt), with the loading dialog. */
    fun getVehicleObuInfo(context: Context, issueChannel: String, serialNo: String, content: String, sessionId: String, contractVersion: Int) =
        request(ApiStrategy.getInstance().provideApiService(context).decryptVehicleUser(issueChannel, serialNo, content, sessionId, contractVersion),
            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger), context)

    /**
     * Forwards every argument in order to bindCard2, which shows the loading dialog.
     */
    fun bindCard(context: Context, srcUser: String, tel: String, securityCode: String, versionNo: String, cardNo: String) =
        bindCard2(context, srcUser, tel, securityCode, versionNo, cardNo)

    fun buildTextPart(name: String?, value: String?) = createFormField(name, value)

    /**
     * Returns null when file is null, as createFilePart does.
     */
    fun buildFilePart(name: String?, file: File?) = createFilePart(name, file)

}

/** The same repository under the name some callers import. */
typealias RemoteRepository = ApiRepository
