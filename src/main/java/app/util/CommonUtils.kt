/*
 * Gathers small top-level helpers for string concatenation, logging, view inflation, click
 * throttling, ViewModel lookup, LiveData posting and layout parameters. Many helpers pass a value
 * and a message string to a Kotlin Intrinsics null check before doing their work, so a null value
 * fails there with an exception carrying that message. Helpers that append to a passed-in or
 * receiver StringBuilder change the caller's builder, and the ones returning String return its
 * whole content, not just the appended part. The helpers keep no state of their own between calls.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApiRepository
import app.remote.request.PipelineTransformer
import app.ui.state.MessageState
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.blankj.utilcode.util.Utils
import com.jakewharton.rxbinding3.view.clicks
import com.amap.api.services.core.AMapException
import com.app.library.remote.data.api.ApiService
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import com.contrarywind.view.WheelView
import com.privevia.log.LogUtil
import io.reactivex.Observable
import org.apache.commons.lang3.exception.ExceptionUtils
import kotlin.reflect.KProperty1
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import org.json.JSONException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Logs at debug level; a null prefix is written as the text "null", so a null prefix and 5 log
 * "null5".
 */
fun logDebugInt(prefix: String?, value: Int, tag: String?){
     Log.d(tag, prefix + value)
}

/**
 * A null receiver or type becomes "null" in the result; otherwise the type's toString follows the
 * receiver text.
 */
public fun String?.concatStringType(type: Type?):String{
    return this + type

}

/**
 * The receiver is only null-checked against message and is not read, so the returned builder
 * starts empty.
 */
public fun AppCompatTextView?.newBuilderForText(message: String):StringBuilder{
    Intrinsics.checkNotNullExpressionValue(this, message)
    return StringBuilder()
}

/**
 * Same check as newBuilderForText, but the builder is seeded with value; a null value seeds it
 * with "null".
 */
public fun AppCompatTextView?.newBuilderForTextWith(message: String, value: String?):StringBuilder{
    Intrinsics.checkNotNullExpressionValue(this, message)
    return StringBuilder().append(value)
}
public fun TextView?.newBuilderForTextView(message: String):StringBuilder{
    Intrinsics.checkNotNullExpressionValue(this, message)
    return StringBuilder()
}


public fun newBuilderForChar(value:Char):StringBuilder{
    return StringBuilder().append(value)
}
public fun newBuilderWith(value:String?):StringBuilder{
    return StringBuilder().append(value)
}
/**
 * Appends in order, so ("id", 3, ";") builds "id3;".
 */
public fun builderAppendStringIntString(first:String?,number:Int,last:String?):StringBuilder{
    return StringBuilder().append(first).append(number).append(last)
}
/**
 * Numbers are appended as decimal text between the strings, for example ("x", 1, "y", 2, "z")
 * gives "x1y2z".
 */
fun builderAppendFive(first:String?,firstNumber:Int,middle:String?,secondNumber:Int,last:String?):StringBuilder{
    return StringBuilder().append(first).append(firstNumber).append(middle).append(secondNumber).append(last)
}
fun builderAppendThree(first:String?,second:String?,third:String?):StringBuilder{
    return StringBuilder().append(first).append(second).append(third)
}
fun builderAppendTwo(first:String?,second:String?):StringBuilder{
    return StringBuilder().append(first).append(second)
}
/**
 * StringBuffer methods are synchronized, unlike those of the StringBuilder returned by the
 * neighbouring helpers.
 */
fun newBufferWith(value:String?):StringBuffer{
    return StringBuffer().append(value)
}
fun String?.concatStringObject(value:Any?):String{

    return this + value
}


infix fun String?.concatStringInt(value: Int): String {
    return this + value
}

/**
 * The receiver is non-null here, so unlike concatStringInt the result never begins with "null".
 */
infix fun String.concatIntViaStringBuilder(value: Int): String {
    return StringBuilder(this).append(value).toString()
}

/**
 * Logs the JSON failure with its stack trace at error level, then wraps only message in a new
 * AMapException; the JSON exception is not attached as its cause.
 */
fun JSONException.createAMapException(logTag:String,logMessage:String,message:String):AMapException{
    Log.e(logTag, logMessage, this)
    return AMapException(message)
}
fun String?.concatStringIntString(value:Int,suffix:String?):String{
    return this + value + suffix
}

infix fun String.concatViaStringBuilder(other: String?): String {
    return StringBuilder().append(this).append(other).toString()
}

/**
 * A negative value converts to a large UInt and the sum wraps modulo 2^32, so 5u addUnsignedInt -1
 * yields 4u.
 */
public infix fun UInt.addUnsignedInt(value: Int): UInt {
    return this + value.toUInt()
}

/**
 * The fragment contributes its toString output, or "null" when it is absent.
 */
public fun String?.concatFragment(fragment: Fragment?, suffix:String?):String{
    return this + fragment + suffix
}

fun String?.concatThreeStrings(second: String?, third: String?): String {
    return this + second + third
}

infix fun String?.concatStringLong(value: Long): String {
    return this + value

}
infix fun String?.concatStringUri(uri: Uri?): String {
    return this + uri

}

/**
 * The receiver is only null-checked; the intent is built from action and data, which need not
 * match the receiver.
 */
fun Uri?.createViewIntent(message:String,action:String?,data:Uri?):Intent{
    Intrinsics.checkNotNullExpressionValue(this, message)
    return Intent(action,data)
}

fun String?.concatStrings(other: String?): String {
    return this + other
}

/**
 * Inflates with this ViewGroup's context but attaches to root, which may be another group. With
 * attachToRoot true and a non-null root, inflate returns the root rather than the new view, and
 * that result is null-checked against message.
 */
fun ViewGroup.inflateChecked(@LayoutRes resource: Int, root: ViewGroup?, attachToRoot: Boolean,message:String): View {
    val view = LayoutInflater.from(context)
        .inflate(resource, root, attachToRoot)
    Intrinsics.checkNotNullExpressionValue(view, message)
    return view
}

/**
 * Same as inflateChecked, without the null check on the inflated view.
 */
fun ViewGroup.inflateLayout(@LayoutRes resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    return LayoutInflater.from(this.context)
        .inflate(resource, root, attachToRoot)
}
/**
 * 判断edittext为空
 */
public fun AppCompatEditText?.isEditTextEmpty(message:String):Boolean{
    // TextUtils.isEmpty treats both a null Editable and a zero-length one as empty; the !! runs
    // only after the check has already rejected a null receiver.
    Intrinsics.checkNotNullExpressionValue(this, message)
    return TextUtils.isEmpty(this!!.text)
}

/**
 * The stack trace is appended after whatever the builder already holds and is logged at info
 * level, so the builder keeps the trace afterwards.
 */
fun Throwable.logStackTraceBuilder(builder :java.lang.StringBuilder, tag:String?) {
    builder.append(ExceptionUtils.getStackTrace(this))
    LogUtil.i(tag,builder.toString())
}

/** Tag-first form: the message opens the logged text, the stack trace follows it. */
fun Throwable.logStackTraceBuilder(tag: String?, message: String) = logStackTraceBuilder(StringBuilder(message), tag)

/**
 * Changes builder, so the returned string is its earlier content followed by the resolved resource
 * text.
 */
fun Context.appendResourceString(@StringRes resId: Int,builder:java.lang.StringBuilder ) :String{
    builder.append(getString(resId))
    return builder.toString()
}

fun BaseModel.appendModelMsg(builder:java.lang.StringBuilder ) :String{
    builder.append(getMsg())
    return builder.toString()
}
fun StringBuilder.appendTwoStrings(first:String?,second: String?) : String{
    this.append(first).append(second)
    return this.toString()
}

/**
 * getDimensionPixelOffset truncates to whole pixels before the arithmetic; an 8px dimension with
 * multiplier 3 and offset 2 gives 26.
 */
fun Context.dimensionTimesPlus(@DimenRes id: Int,multiplier: Int,offset: Int):Int {

    return resources.getDimensionPixelOffset(id)*multiplier+offset
}
fun Context.dimensionPlusOffset(@DimenRes id: Int,offset: Int):Int {

    return resources.getDimensionPixelOffset(id)+offset
}

/**
 * The signed byte is reinterpreted as unsigned, so a stored -1 reaches block as 255u; an index
 * outside the array throws before block runs.
 */
fun ByteArray.applyToUByte(index:Int,block: (UByte) -> Any?) = block(this[index].toUByte())

fun StringBuilder.appendIntString(number:Int,suffix: String?):String{
    this.append(number).append(suffix)
    return this.toString()
}
/**
 * Appends the fully qualified binary name, while appendSimpleNameTwice uses the simple name.
 */
fun Class<*>.appendClassName(builder:StringBuilder):String{
    builder.append(name)
    return builder.toString()
}
/**
 * The view shows the builder's whole content, including anything appended before this call.
 */
fun StringBuilder.appendAndSetText(value:String?,textView:AppCompatTextView){
    this.append(value)
    textView.setText(this.toString())

}

/**
 * The throwable is logged through its toString only, without the stack trace that
 * logStackTraceBuilder adds.
 */
fun logInfoWithException(prefix:String?,error:Throwable?,tag:String?){
    LogUtil.i(tag,prefix+ error)

}

fun logInfoConcat(prefix:String?,message:String?,tag:String?){

    LogUtil.i(tag,prefix+ message)
}

/**
 * For a class named User with infix "To" and suffix "()", this appends "UserToUser()".
 */
fun Class<*>.appendSimpleNameTwice(builder:StringBuilder, infix: String?, suffix: String?):String{
    builder.append(this.simpleName).append(infix).append(this.simpleName)
    builder.append(suffix)
    return builder.toString()
}

fun StringBuilder.appendIntChar(number:Int,suffix:Char):String{
    this.append(number).append(suffix)
    return this.toString()
}
fun StringBuilder.appendStringTwoChars(value:String?,first:Char,second:Char):String{
    this.append(value).append(first).append(second)
    return this.toString()
}
fun StringBuilder.appendThreeStringsBuild(first: String?, second: String?, third: String?):String{
    this.append(first).append(second).append(third)
    return this.toString()
}
/**
 * Returns nothing, unlike appendThreeStringsBuild; the caller reads the builder itself.
 */
fun StringBuilder.appendThreeStrings(first: String?, second: String?, third: String?){
    this.append(first).append(second).append(third)

}
/**
 * The map stores a snapshot of the builder at this moment, so later appends do not change the
 * stored value; an existing entry for key is replaced.
 */
fun StringBuilder.putBuiltString(value: String?, map: MutableMap<String?,String>, key: String?){
    this.append(value)
    map.put(key,this.toString())
}
fun StringBuilder.appendJoinedChar(first: String?, separator: Char,second: String?){
    this.append(first).append(separator)
    this.append(second)

}
/**
 * end is exclusive, so "ff10".parseRadixSubstring(0, 2, 16) parses "ff" and returns 255;
 * characters that are not digits in the radix throw NumberFormatException.
 */
fun String.parseRadixSubstring(start: Int, end: Int,radix:Int):Int{
    return Integer.valueOf(this.substring(start,end), radix)
}
fun StringBuilder.appendFourStrings(first:String?,second: String?, third: String?, fourth: String?){
    this.append(first).append(second).append(third).append(fourth)
}
/**
 * endOffset is added to the length, so it is normally zero or negative:
 * "abcdef".substringFromEnd(-2, 1) takes indices 1 up to 4 and gives "bcd".
 */
fun String.substringFromEnd(endOffset: Int, start: Int):String{
return this.substring(start, this.length + endOffset)
}
/**
 * Shifts value by offset, scales it, then adds base; value 10, offset 2, scale 3 and base 1 give
 * 25.
 */
fun scaleWithOffset(value: Float, offset: Float, scale: Float, base: Float):Float{
    return (value - offset) * scale + base

}
fun CharSequence.applyToCharAt(index:Int,block: (Char) -> Any?) = block(this[index])

/**
 * requireActivity throws if the fragment is not attached, so this must run after attachment. The
 * returned store belongs to the activity, which lets fragments of that activity share ViewModels.
 */
fun Fragment.getActivityViewModelStore(activityMessage: String, storeMessage: String):ViewModelStore {
    val activity = requireActivity()
    Intrinsics.checkNotNullExpressionValue(activity, activityMessage)
    val store =
        activity.viewModelStore
    Intrinsics.checkNotNullExpressionValue(store, storeMessage)
    return store
}
/**
 * The receiver is checked first, so the !! cannot be the first failure; the factory is the
 * back-stack entry's default one.
 */
fun NavBackStackEntry?.getEntryViewModelFactory(entryMessage: String, factoryMessage: String):ViewModelProvider.Factory {
    Intrinsics.checkExpressionValueIsNotNull(this, entryMessage)
    val store =
        this!!.defaultViewModelProviderFactory
    Intrinsics.checkExpressionValueIsNotNull(store, factoryMessage)
    return store
}
fun NavBackStackEntry?.getEntryViewModelStore(entryMessage: String, storeMessage: String):ViewModelStore {
    Intrinsics.checkExpressionValueIsNotNull(this, entryMessage)
    val store =
        this!!.viewModelStore
    Intrinsics.checkExpressionValueIsNotNull(store, storeMessage)
    return store
}
/**
 * Only the receiver is checked; the service is built from the context argument through the shared
 * ApiStrategy instance.
 */
fun Context?.provideApiServiceChecked(message:String, context: Context):ApiService{
    Intrinsics.checkNotNullParameter(this, message)
    return ApiStrategy.getInstance().provideApiService(context)
}

fun ShortArray.applyToUShort(index:Int,block: (UShort) -> Any?) = block(this[index].toUShort())

fun LongArray.applyToULong(index:Int,block: (ULong) -> Any?) = block(this[index].toULong())

fun IntArray.applyToUInt(index:Int,block: (UInt) -> Any?) = block(this[index].toUInt())

/**
 * Builds a KProperty1 for the named property of this class from its JVM signature and flags, using
 * Kotlin reflection.
 */
fun Class<*>.reflectProperty(name:String,signature:String,flags:Int):KProperty1<*, *> {

    return Reflection.property1(PropertyReference1Impl(this, name, signature, flags))
}

/**
 * Replaces any adapter already on the wheel with one showing numbers from startValue to endValue.
 */
fun setWheelAdapter(startValue: Int, endValue:Int, wheelView: WheelView) {
    wheelView.adapter = NumericWheelAdapter(startValue,endValue)
}
/**
 * Restores the canvas to saveCount between the two marker calls, which undoes every save made
 * after that count was taken.
 */
fun restoreCanvasCount(startMarker: Int, canvas: Canvas, saveCount:Int, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    canvas.restoreToCount(saveCount)
    InlineMarker.finallyEnd(endMarker)
}

/**
 * setPackage changes the given intent and returns it, so the caller's own intent is also limited
 * to this app's package.
 */
fun Context.setPackageIntent(intent: Intent, message:String):Intent {
    val packageIntent = intent.setPackage(this.packageName)
    Intrinsics.checkNotNullExpressionValue(packageIntent, message)
    return packageIntent
}

/**
 * throttleFirst passes the first click and drops the rest inside each window: with 500 ms, clicks
 * at 0, 200 and 700 ms emit at 0 and 700. The receiver is only null-checked; the clicks come from
 * target.
 */
fun AppCompatTextView?.timeoutWrapperText(message: String, target: AppCompatTextView, duration:Long, unit: TimeUnit):Observable<*> {
    Intrinsics.checkNotNullExpressionValue(this, message)
    return target.clicks().throttleFirst(duration,unit)
}
fun RelativeLayout?.timeoutWrapperLayout(message: String, target: RelativeLayout, duration:Long, unit: TimeUnit):Observable<*> {
    Intrinsics.checkNotNullExpressionValue(this, message)
    return target.clicks().throttleFirst(duration,unit)
}
/**
 * Emits every click on target with no throttling; the receiver is only null-checked.
 */
fun AppCompatTextView?.createClickObservable(message: String, target: AppCompatTextView):Observable<Unit> {
    Intrinsics.checkNotNullExpressionValue(this, message)
    return target.clicks()
}
fun RuntimeException.failureResult():kotlin.Result<Any?> {
    return kotlin.Result.failure(this)
}

/**
 * The receiver is only null-checked; the failure carries cause, not the receiver.
 */
fun Throwable?.failureResultWithCause(message: String, cause:Throwable):kotlin.Result<Any?> {
    Intrinsics.checkNotNullExpressionValue(this, message)
    return kotlin.Result.failure(cause)
}
/**
 * Reads from the application returned by Utils.getApp; getDimensionPixelSize rounds, and a
 * non-zero size never comes out as 0.
 */
fun getAppDimensionPixelSize(message:String, @DimenRes id: Int):Int {
    val application = Utils.getApp()
    Intrinsics.checkNotNullExpressionValue(application, message)
    return application.resources.getDimensionPixelSize(id)
}

/**
 * The module may itself be null, and the result is still a success.
 */
fun DataObjectModel<*>?.boxModuleResult(message: String):kotlin.Result<Any?> {
    Intrinsics.checkNotNullExpressionValue(this, message)
    return kotlin.Result.success(this!!.module)
}

/**
 * The transformer is composed before the stream is passed to applySchedulersWithLoading;
 * applyContextFirst does the same but calls applySchedulers instead.
 */
fun <T> Observable<T>.applyContextSecond(transformer: PipelineTransformer<T>, message:String, repository:ApiRepository, context: Context):Observable<T> {
    val composed = compose(transformer)
    Intrinsics.checkNotNullExpressionValue(composed, message)
    return repository.applySchedulersWithLoading(context, composed)
}
fun <T> Observable<T>.applyContextFirst(transformer: PipelineTransformer<T>, message:String, repository:ApiRepository, context: Context):Observable<T> {
    val composed = compose(transformer)
    Intrinsics.checkNotNullExpressionValue(composed, message)
    return repository.applySchedulers(context, composed)
}

/**
 * Unlike boxModuleResult, this also rejects a null module, using moduleMessage.
 */
fun DataObjectModel<*>?.getModule(modelMessage: String, moduleMessage: String):Any? {
   Intrinsics.checkNotNullExpressionValue(this, modelMessage)
   val module = this!!.module
   Intrinsics.checkNotNullExpressionValue(module, moduleMessage)
   return module
}
/**
 * setValue delivers at once and must be called on the main thread, unlike postEvent and
 * postMessage, which use postValue.
 */
fun DataList<*>?.setDataListEvent(liveData: MutableLiveData<Event<DataList<*>?>>) {
    liveData.value = Event(this)
}

/**
 * postValue may be called from any thread; if it is called again before the main thread
 * dispatches, only the last value reaches observers.
 */
fun postEvent(message: String?, liveData: MutableLiveData<Event<String?>>) {
    liveData.postValue(Event(message))
}
fun postMessage(message: String?, liveData: MutableLiveData<MessageState>) {
    liveData.postValue(MessageState(message))
}

/**
 * Sets this layout's background, but the returned params are new and are not applied to this
 * layout.
 */
fun LinearLayout.setBackgroundAndCreateParams(color: Int, width: Int, height: Int): LinearLayout.LayoutParams {
    setBackgroundColor(color)
    return LinearLayout.LayoutParams(width, height)
}

/**
 * addRule(verb, subject) places the view relative to another one, for example RelativeLayout.BELOW
 * with an anchor view id.
 */
fun createRelativeParams(width: Int, height: Int, verb: Int, subject: Int): RelativeLayout.LayoutParams {
    val params = RelativeLayout.LayoutParams(width, height)
    params.addRule(verb, subject)
    return params
}

/**
 * Replacing an existing key keeps its original position in the LinkedHashMap's iteration order;
 * the returned list is the stored instance.
 */
fun <K, V> LinkedHashMap<K, in ArrayList<V>>.putNewListInLinkedMap(key: K): ArrayList<V> {
    val list = ArrayList<V>()
    this.put(key, list)
    return list
}

/**
 * Any list already stored under key is replaced by the new empty one, and the returned list is the
 * stored instance, so adding to it fills the map entry.
 */
fun <K, V> MutableMap<K, in ArrayList<V>>.putNewListInMap(key: K): ArrayList<V> {
    val list = ArrayList<V>()
    this.put(key, list)
    return list
}
