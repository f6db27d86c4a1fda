/*
 * Provides Android UI helpers as extension functions: a two-way text binding between an EditText
 * and LiveData, a keyed lookup of event channels on the shared EventHub, a one-message dialog with
 * two buttons built on MaterialDialog, and a full-screen toolbar and status-bar setup for
 * BaseArchitectureFragment. showHintOne builds on messageHintOne, which inflates the custom layout
 * that showHintOne then searches for its buttons. The short wrappers and the HintDialogs object
 * only forward to these functions with fixed arguments.
 */
package app.hintdialog

import android.graphics.Color
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.display.StatusBarHelper
import app.event.EventHub
import app.event.EventHub.EventChannel
import app.invoice.steps.TextBindingObserver
import app.invoice.steps.TextChangeListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.webview.R
import com.blankj.utilcode.util.Utils
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

/**
 * Wires both directions: LiveData updates are pushed into this field while the owner's lifecycle
 * is active, and each edit is reported through changeAction. Calling it again on the same field
 * adds a second listener alongside the first.
 */
fun EditText.BidirectionalBindings(
    lifecycleOwner: LifecycleOwner,
    dataLiveData: LiveData<String>,
    changeAction: (String) -> Unit
) {
    // 1. LiveData -> UI 观察者（遵守生命周期）
    dataLiveData.observe(lifecycleOwner, TextBindingObserver(this))

    // 2. UI -> LiveData 监听器
    val listener = TextChangeListener(changeAction)
    addTextChangedListener(listener)
}

/**
 * Returns the channel for eventKey typed as Any, the same instance a typed request for that key
 * would get.
 */
fun getEventChannel(eventKey: String): EventChannel<Any> =
    getOrCreateChannel(eventKey, Any::class.java)

/**
 * The hub itself is the lock, so two threads asking for a new key at the same moment end up with
 * one channel. Each channel is stored as EventChannel<Any> and cast to T without a check, so the
 * same key asked for with two types returns the same object.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getOrCreateChannel(eventKey: String, eventType: Class<T>): EventChannel<T> {
    val eventHub = EventHub.Holder.hub
    // 按 key 复用或创建事件通道
    synchronized(eventHub) {
        if (!eventHub.channels.containsKey(eventKey)) {
            eventHub.channels[eventKey] = eventHub.EventChannel<Any>(eventKey)
        }
        return eventHub.channels[eventKey] as EventChannel<T>
    }
}

/**
 * Single-button variant: the first button is hidden, and the remaining one only dismisses because
 * both callbacks are empty.
 */
fun Fragment.showMessage(hint: String) {
    showHintOne(hint, {}, {}, true)
}

/**
 * Inflates dialog_common_one and sets the message and the two button labels. A null resource id
 * falls back to the default string, and a null hint shows a fixed fallback message. It returns the
 * same dialog, so calls can be chained before show().
 */
fun MaterialDialog.messageHintOne(
    hint: String? = null,
    titleRes: Int? = null,
    subtitle: String? = null,
    cancelRes: Int? = null,
    extra: String? = null,
    confirmRes: Int? = null
): MaterialDialog {
    // Must run before any getCustomView() call, because that call needs the inflated layout.
    customView(R.layout.dialog_common_one, noVerticalPadding = true)
    val resources = windowContext.resources

    // Makes the dialog's own background transparent with no corner radius, so the custom layout
    // sets the look.
    dialogBehavior.setBackgroundColor(
        view,
        ContextCompat.getColor(
            windowContext,
            R.color.transparent
        ),
        0f
    )

    val msg = getCustomView().findViewById<AppCompatTextView>(R.id.tv_hint)
    val close = getCustomView().findViewById<MaterialButton>(R.id.btn_operation_one)
    val confirm = getCustomView().findViewById<MaterialButton>(R.id.btn_operation_two)


    close.text = (resources.getString(cancelRes ?: R.string.cancel))
    confirm.text = (resources.getString(confirmRes ?: R.string.btn_text_confirm_one))
    msg.text = (hint ?: "未知错误")
    return this
}

/**
 * Applies the title, colors and back icon, then switches the window to edge-to-edge drawing.
 * Because titleView, toolbar and statusBarView are nullable, a missing view is skipped without an
 * error.
 */
fun BaseArchitectureFragment.setFullScreenToolBarAndStatusBar(
    titleStr: String,
    @ColorRes bgColorRes: Int,
    @ColorRes titleColorRes: Int = R.color.color_ffffff,
    @DrawableRes navIconRes: Int = R.mipmap.icon_login_back,
    isDarkIcon: Boolean = false
) {
    titleView?.text = titleStr

    toolbar?.setBackgroundResource(bgColorRes)

    titleView?.setTextColor(ContextCompat.getColor(requireContext(), titleColorRes))

    toolbar?.setNavigationIcon(navIconRes)

    needObserve = true

    with(StatusBarHelper) {
        // With decor fitting turned off and a transparent bar, content lies under the status bar,
        // and statusBarView's background provides the visible bar color.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window.statusBarColor = Color.TRANSPARENT

        statusBarView?.setBackgroundResource(bgColorRes)

        // Dark icons on a light bar, or light icons on a dark one.
        if (isDarkIcon) {
            setLightStatusBars(requireActivity(), true)
        } else {
            setLightStatusBars(requireActivity(), false)
        }
    }
}

/**
 * Shows a dialog whose close icon and first button both dismiss it and run closeMethod, while the
 * second button dismisses it and runs confirmMethod. The !! lookups throw if any of these three
 * views is missing from the layout.
 */
fun Fragment.showHintOne(hint: String,
            closeMethod: () -> Unit,
            confirmMethod: () -> Unit,
            singleButton:Boolean = false) {
    MaterialDialog(requireContext()).apply {
        messageHintOne(hint, null, null, R.string.cancel, null, R.string.btn_text_confirm_one)
        val close = getCustomView().findViewById<AppCompatImageView>(R.id.iv_close)!!
        val confirm = getCustomView().findViewById<MaterialButton>(R.id.btn_operation_one)!!
        val resetOtp = getCustomView().findViewById<MaterialButton>(R.id.btn_operation_two)!!
        // Back presses and outside taps are blocked, so the dialog closes only through one of the
        // three clicks.
        cancelable(false)
        cancelOnTouchOutside(false)

        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap dismisses the dialog and calls back once.
        close.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                closeMethod()
            }
        confirm.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                closeMethod()
            }
        resetOtp.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                confirmMethod()
            }

        // When singleButton is set, the first button is hidden and the second gets a start margin
        // of dp_31. The margin is skipped if its params are not ConstraintLayout params. Assigning
        // layoutParams again applies the change.
        if (singleButton) {
            confirm.isVisible = false
            val params = resetOtp.layoutParams as? ConstraintLayout.LayoutParams
            params?.marginStart = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_31)
            params?.let { resetOtp.layoutParams = it }
        }

    }.show()
}

fun EditText.bindTwoWayText(lifecycleOwner: LifecycleOwner, dataLiveData: LiveData<String>, changeAction: (String) -> Unit) =
    BidirectionalBindings(lifecycleOwner, dataLiveData, changeAction)

/**
 * This function and toolbarTitle keep the default title color and back icon, with isDarkIcon
 * false.
 */
fun BaseArchitectureFragment.setupFullScreenToolbar(titleStr: String, @ColorRes bgColorRes: Int) =
    setFullScreenToolBarAndStatusBar(titleStr, bgColorRes)

fun BaseArchitectureFragment.toolbarTitle(titleStr: String, @ColorRes bgColorRes: Int) =
    setFullScreenToolBarAndStatusBar(titleStr, bgColorRes)

/**
 * operation1 becomes the label of the first button and operation2 the label of the second.
 */
fun MaterialDialog.setupHintOneDialog(hint: String? = null, operation1: Int? = null, operation2: Int? = null): MaterialDialog =
    messageHintOne(hint, null, null, operation1, null, operation2)

/** Two-button hint: the first button runs cancel, the second runs confirm. */
fun Fragment.showHintOneOptional(message: String, cancel: () -> Unit, confirm: () -> Unit) =
    showHintOne(message, cancel, confirm)

/** Static entry points for callers that reach these helpers through one name (also from Java). */
object HintDialogs {
    // A null hint becomes an empty string, so messageHintOne's fallback message is not used for
    // it.
    @JvmStatic fun showMessage(fragment: Fragment, hint: String?) = fragment.showMessage(hint ?: "")
    @JvmStatic fun showHintOneOptional(fragment: Fragment, hint: String, listener: () -> Unit, listener2: () -> Unit) =
        fragment.showHintOne(hint, listener, listener2)
    @JvmStatic fun bindTwoWayText(editText: EditText, lifecycleOwner: LifecycleOwner, dataLiveData: LiveData<String>, changeAction: (String) -> Unit) =
        editText.BidirectionalBindings(lifecycleOwner, dataLiveData, changeAction)
    @JvmStatic fun setupFullScreenToolbar(fragment: BaseArchitectureFragment, titleStr: String, @ColorRes bgColorRes: Int) =
        fragment.setFullScreenToolBarAndStatusBar(titleStr, bgColorRes)
    @JvmStatic fun getEventChannel(eventKey: String): EventChannel<Any> = app.hintdialog.getEventChannel(eventKey)
    @JvmStatic fun <T> getOrCreateChannel(eventKey: String, eventType: Class<T>): EventChannel<T> =
        app.hintdialog.getOrCreateChannel(eventKey, eventType)
}
