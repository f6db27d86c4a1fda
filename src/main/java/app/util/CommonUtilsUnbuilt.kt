package app.util

// Helpers of CommonUtils.kt that reach library internals (ArrayDeque.head, RecyclerView.exceptionLabel,
// cancelConsumed, noImpl, KotlinNothingValueException) or private members of ShowTextCompose; nothing
// calls them; also helpers that call members the app classes do not have (_$_findCachedViewById on
// fragments without synthetic views, createView, getSearchBinding, WheelView.setLabel). Kept out of the build (build-sources "-" line).

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import app.invoice.databinding.SearchListBinding
import com.app.features.base.dsl.CommonEditViewCompose
import com.app.features.login.LoginFragment
import com.app.features.mine.operation.SettingFragment
import com.contrarywind.view.WheelView
import com.privevia.invoiceservice.makeinvoice.MakeInvoiceListFragment
import io.reactivex.disposables.Disposable
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.features.webview.compose.ShowTextCompose
import com.app.features.mine.operation.etcorder.EtcOrderRecordVehicleDetailFragment
import com.app.library.remote.data.model.bean.OrderDetailVO
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.noImpl

public fun ArrayDeque<*>.wrapDequeIndex(offset:Int,target: ArrayDeque<*>): Int{
    // head is read from this deque, while the wrap into storage range uses target.
    return target.positiveMod(this.head + offset)
}

fun RecyclerView.appendExceptionLabel(builder:StringBuilder):String{

    builder.append(exceptionLabel())
    return builder.toString()
}
fun cancelConsumedChannel(startMarker: Int, channel: ReceiveChannel<*>, cause :Throwable?, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    // With a null cause the channel is cancelled plainly. A non-CancellationException cause is
    // wrapped in a CancellationException.
    channel.cancelConsumed(cause)
    InlineMarker.finallyEnd(endMarker)
}
fun unimplementedNothing():KotlinNothingValueException{
    // noImpl always throws, so the return below is never reached and callers never get the
    // exception object back.
    noImpl()
    return KotlinNothingValueException()
}

fun ShowTextCompose.addBinderView(parent:LinearLayout,owner:LifecycleOwner):ShowTextCompose{
    parent.addView(createView(parent,owner))
    // As with addComposeView, a new ShowTextCompose is returned rather than the receiver.
    return ShowTextCompose()
}
fun EtcOrderRecordVehicleDetailFragment.fetchVehicleDetail(@StringRes titleResId: Int, message:String, binder: ShowTextCompose):OrderDetailVO {
    val value = getString(titleResId)
    Intrinsics.checkNotNullExpressionValue(value, message)
    binder.title = value
    return orderDetail
}
public fun findLoginView(checked: Disposable?, message: String, fragment: LoginFragment, disposable: Disposable, @IdRes id: Int):View?{
    Intrinsics.checkNotNullExpressionValue(checked, message)
    fragment.addDisposable(disposable)
    return fragment.`_$_findCachedViewById`(id)
}

public fun findSettingView(checked: Disposable?, message: String, fragment: SettingFragment, disposable: Disposable, @IdRes id: Int):View?{
    Intrinsics.checkNotNullExpressionValue(checked, message)
    fragment.addDisposable(disposable)
    return fragment.`_$_findCachedViewById`(id)
}

fun CommonEditViewCompose.addComposeView(parent:LinearLayout,owner:LifecycleOwner):CommonEditViewCompose{
    parent.addView(createView(parent,owner))
    // The view comes from the receiver, but a new CommonEditViewCompose is returned, not the
    // receiver.
    return CommonEditViewCompose()
}

fun TextView?.setVisibilityAndGetBinder(message: String, visibility:Int, fragment: MakeInvoiceListFragment):SearchListBinding {
    Intrinsics.checkNotNullExpressionValue(this, message)
    this!!.visibility = visibility
    return fragment.getSearchBinding()
}
fun View.setWheelLabel(@StringRes labelResId: Int, wheelView: WheelView) {
    wheelView.setLabel(context.getString(labelResId))
}

