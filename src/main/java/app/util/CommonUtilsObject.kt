package app.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.remote.request.PipelineTransformer
import app.ui.state.MessageState
import com.app.library.remote.data.api.ApiService
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The helpers of CommonUtils.kt in the static form that Java and Kotlin callers use
 * (`CommonUtils.x(receiver, ...)`), plus the few that callers name only here.
 */
object CommonUtils {
    @JvmStatic fun getInstance(): ApiRepository = ApiRepository.getInstance()

    @JvmStatic fun newBuilderWith(value: String?): StringBuilder = StringBuilder().append(value)
    @JvmStatic fun newBuilder(value: String?): StringBuilder = newBuilderWith(value)
    @JvmStatic fun builderOf(value: String?): StringBuilder = newBuilderWith(value)
    @JvmStatic fun messageBuilder(value: String?): StringBuilder = newBuilderWith(value)
    @JvmStatic fun newMessageBuilder(value: String?): StringBuilder = newBuilderWith(value)
    @JvmStatic fun newStringBuilder(value: String?): StringBuilder = newBuilderWith(value)
    @JvmStatic fun builderAppendTwo(first: String?, second: String?) = app.util.builderAppendTwo(first, second)
    @JvmStatic fun builderAppendThree(first: String?, second: String?, third: String?) = app.util.builderAppendThree(first, second, third)
    @JvmStatic fun newBuilderForText(view: AppCompatTextView?, message: String) = view.newBuilderForText(message)
    @JvmStatic fun builderWithText(view: AppCompatTextView?, message: String, value: String?) = view.newBuilderForTextWith(message, value)

    @JvmStatic fun concat(first: String?, second: String?): String = first + second
    @JvmStatic fun concatStrings(first: String?, second: String?): String = first + second
    @JvmStatic fun concatThreeStrings(first: String?, second: String?, third: String?): String = first + second + third
    @JvmStatic fun concatStringIntString(first: String?, value: Int, suffix: String?): String = first + value + suffix
    @JvmStatic fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?) = builder.appendTwoStrings(first, second)
    @JvmStatic fun appendThreeStringsBuild(builder: StringBuilder, first: String?, second: String?, third: String?) =
        builder.appendThreeStringsBuild(first, second, third)
    @JvmStatic fun appendClassName(type: Class<*>, builder: StringBuilder) = type.appendClassName(builder)
    @JvmStatic fun appendModelMsg(model: BaseModel, builder: StringBuilder) = model.appendModelMsg(builder)
    @JvmStatic fun appendResourceString(context: Context, @StringRes resId: Int, builder: StringBuilder) =
        context.appendResourceString(resId, builder)
    @JvmStatic fun appendString(context: Context, @StringRes resId: Int, builder: StringBuilder) =
        context.appendResourceString(resId, builder)
    @JvmStatic fun substringFromEnd(value: String, endOffset: Int, start: Int) = value.substringFromEnd(endOffset, start)
    @JvmStatic fun parseRadixSubstring(value: String, start: Int, end: Int, radix: Int) = value.parseRadixSubstring(start, end, radix)
    @JvmStatic fun parseIntSubstring(value: String, start: Int, end: Int, radix: Int) = value.parseRadixSubstring(start, end, radix)
    /** Upper-case hex of the bytes ("" for null or empty), as BoxCommandUtil.toHex. */
    @JvmStatic fun toHex(data: ByteArray?): String = data?.joinToString("") { String.format("%02X", it) } ?: ""
    /** Bytes of a hex string (an odd length gets a leading 0; null for null or ""), as BoxCommandUtil.hexToBytes. */
    @JvmStatic fun hexToBytes(hex: String?): ByteArray? = if (hex.isNullOrEmpty()) null else
        (if (hex.length % 2 == 1) "0$hex" else hex).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    /** Amount in cents as yuan with two decimals, e.g. 1234 -> "12.34". */
    @JvmStatic fun formatCents(amount: Int): String = StringUtil.fenIntToYuanStr(amount)

    @JvmStatic fun logStackTraceBuilder(error: Throwable, builder: StringBuilder, tag: String?) = error.logStackTraceBuilder(builder, tag)
    @JvmStatic fun log(error: Throwable, builder: StringBuilder, tag: String?) = error.logStackTraceBuilder(builder, tag)
    @JvmStatic fun logError(error: Throwable, builder: StringBuilder, tag: String?) = error.logStackTraceBuilder(builder, tag)
    @JvmStatic fun logStackTraceBuilderDemo(error: Throwable, builder: StringBuilder, tag: String?) = error.logStackTraceBuilder(builder, tag)
    @JvmStatic fun logStackTraceToA(error: Throwable, builder: StringBuilder, tag: String?) = error.logStackTraceBuilder(builder, tag)
    @JvmStatic fun logInfoConcat(prefix: String?, message: String?, tag: String?) = app.util.logInfoConcat(prefix, message, tag)
    @JvmStatic fun logInfoWithException(prefix: String?, error: Throwable?, tag: String?) = app.util.logInfoWithException(prefix, error, tag)
    @JvmStatic fun initXlog(context: Context?, openStatus: Boolean) = app.ble.scan.initXlog(context, openStatus)

    @JvmStatic fun <T> failureResult(error: Throwable): Result<T> = Result.failure(error)
    @JvmStatic fun <T> failureResultWithCause(error: Throwable?, message: String, cause: Throwable): Result<T> {
        error.failureResultWithCause(message, cause)
        return Result.failure(cause)
    }
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> boxModuleResult(model: DataObjectModel<*>?, message: String): Result<T> {
        model.boxModuleResult(message)
        return Result.success(model!!.module as T)
    }
    @JvmStatic fun getModule(model: DataObjectModel<*>?, modelMessage: String, moduleMessage: String) =
        model.getModule(modelMessage, moduleMessage)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun postEvent(message: String?, liveData: MutableLiveData<*>) = app.util.postEvent(message, liveData as MutableLiveData<Event<String?>>)
    @JvmStatic fun postMessage(message: String?, liveData: MutableLiveData<in MessageState>) = liveData.postValue(MessageState(message))
    /** Posts the list wrapped in an Event; the live data holds Event<DataList<...>> of the list's own type. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun postDataList(dataList: DataList<*>?, liveData: MutableLiveData<*>) = (liveData as MutableLiveData<Any?>).postValue(Event(dataList))
    @JvmStatic fun postDataListEvent(dataList: DataList<*>?, liveData: MutableLiveData<*>) = postDataList(dataList, liveData)

    @JvmStatic fun getAppContext(viewModel: AndroidViewModel): Context = viewModel.getApplication()
    @JvmStatic fun getAppDimensionPixelSize(message: String, @DimenRes id: Int) = app.util.getAppDimensionPixelSize(message, id)
    @JvmStatic fun dimensionPlusOffset(context: Context, @DimenRes id: Int, offset: Int) = context.dimensionPlusOffset(id, offset)
    @JvmStatic fun dimensionTimesPlus(context: Context, @DimenRes id: Int, multiplier: Int, offset: Int) =
        context.dimensionTimesPlus(id, multiplier, offset)
    @JvmStatic fun inflateLayout(parent: ViewGroup, @LayoutRes resource: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        parent.inflateLayout(resource, root, attachToRoot)
    @JvmStatic fun createRelativeParams(width: Int, height: Int, verb: Int, subject: Int) = app.util.createRelativeParams(width, height, verb, subject)
    @JvmStatic fun createLinearParams(layout: LinearLayout, color: Int, width: Int, height: Int) =
        layout.setBackgroundAndCreateParams(color, width, height)
    @JvmStatic fun isEditTextEmpty(editText: AppCompatEditText?, message: String) = editText.isEditTextEmpty(message)

    @JvmStatic fun clicks(view: View?, message: String, target: View): Observable<Unit> {
        checkNotNull(view) { message }
        return target.clicks()
    }
    @JvmStatic fun newTextTimeoutWrapper(view: View?, message: String, target: View): Observable<Unit> = clicks(view, message, target)
    @JvmStatic fun timeoutWrapperText(view: View?, message: String, target: View, duration: Long, unit: TimeUnit): Observable<Unit> =
        clicks(view, message, target).throttleFirst(duration, unit)
    @JvmStatic fun throttledClicks(view: View?, message: String, target: View, duration: Long, unit: TimeUnit): Observable<Unit> =
        timeoutWrapperText(view, message, target, duration, unit)

    @JvmStatic fun getApiService(receiver: Context?, message: String, context: Context): ApiService =
        receiver.provideApiServiceChecked(message, context)
    @JvmStatic fun provideApiService2(receiver: Context?, message: String, context: Context): ApiService =
        receiver.provideApiServiceChecked(message, context)

    /** Runs the request through the pipeline, then on the IO thread with results on the main thread. */
    @JvmStatic fun <T> applyContextFirst(request: Observable<T>, transformer: PipelineTransformer<T>, message: String,
                                         repository: ApiRepository, context: Context): Observable<T> =
        repository.applySchedulers(context, checkNotNull(request.compose(transformer)) { message })
    /** As applyContextFirst, with the loading dialog shown while the request runs. */
    @JvmStatic fun <T> applyContextSecond(request: Observable<T>, transformer: PipelineTransformer<T>, message: String,
                                          repository: ApiRepository, context: Context): Observable<T> =
        repository.applySchedulersWithLoading(context, checkNotNull(request.compose(transformer)) { message })
    @JvmStatic fun <T> composeRequest(request: Observable<T>, transformer: PipelineTransformer<T>, message: String,
                                      repository: ApiRepository, context: Context) = applyContextSecond(request, transformer, message, repository, context)
    @JvmStatic fun <T> applyRequestPipeline(request: Observable<T>, transformer: PipelineTransformer<T>, message: String,
                                            repository: ApiRepository, context: Context) = applyContextSecond(request, transformer, message, repository, context)
    @JvmStatic fun <T> applyRequestTransformer(request: Observable<T>, transformer: PipelineTransformer<T>, message: String,
                                               repository: ApiRepository, context: Context) = applyContextFirst(request, transformer, message, repository, context)
    @JvmStatic fun <T> applyTransformer(request: Observable<T>, transformer: PipelineTransformer<T>, message: String,
                                        repository: ApiRepository, context: Context) = applyContextFirst(request, transformer, message, repository, context)
    @JvmStatic fun <T> composeRemoteRequest(request: Observable<T>, transformer: PipelineTransformer<T>, message: String,
                                            repository: ApiRepository, context: Context) = applyContextFirst(request, transformer, message, repository, context)
    @JvmStatic fun <T> composeWithPipeline(request: Observable<T>, transformer: PipelineTransformer<T>, message: String,
                                           repository: ApiRepository, context: Context) = applyContextSecond(request, transformer, message, repository, context)
}
