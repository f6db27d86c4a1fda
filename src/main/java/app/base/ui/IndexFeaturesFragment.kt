/*
 * A base fragment that gives screens a few shared helpers. It has a login check before it opens
 * another activity, a shared loading indicator and percent formatting. It also shows a
 * non-cancelable hint dialog whose close and confirm clicks run caller callbacks. The last hint
 * dialog shown is kept in `dialog`, and click subscriptions are gathered in `compositeDisposable`.
 * Both are released in onDestroyView, so that teardown must keep its place after
 * super.onDestroyView().
 */
package app.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.core.bootstrap.ActivityStack
import app.preference.MmkvPreference
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.app.features.base.dialog.DialogHelp
import com.app.features.base.dialog.infoHint
import com.app.features.base.dialog.successHint
import com.app.features.webview.R
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

open class IndexFeaturesFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /**
     * The getter is renamed so that it does not clash on the JVM with the explicit
     * getViewModelActivity() below, which has the same signature.
     */
    @get:JvmName("viewModelActivityValue")
    val viewModelActivity: ToolbarViewModel by activityViewModels()

    /**
     * Returns the activity-scoped ToolbarViewModel, so fragments in the same activity share one
     * instance.
     */
    fun getViewModelActivity(): ToolbarViewModel = viewModelActivity


    //下面是一些公共方法
    /**
     * 添加Disposable
     */
    val compositeDisposable = CompositeDisposable()
    
    /**
     * Subscriptions made by the hint dialogs land here so onDestroyView can release them together.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun clearDisposable() {
        // clear() disposes every held subscription but leaves the container usable, so a recreated
        // view can add new ones.
        return compositeDisposable.clear()
    }

    open var dialog: android.app.Dialog? = null


    /**
     * 折扣
     */
    fun discountFee(transFee:Int, discountFee:Int): String {
        // Gives transFee as a rounded percent of transFee plus discountFee. For example, 80 and 20
        // give 80/100*100, which is "80". If both are 0 the division yields NaN, and
        // Math.round(NaN) returns 0.
        return Math.round(transFee.toDouble() / (transFee.toDouble() + discountFee.toDouble()) * 100)
            .toString()
    }

    /**
     * 启动新页面
     */
    fun toStartNewAtcityThisFinish(intent: Intent) {
        // The login flag lives in the exit-cleared MMKV store, and a missing key reads as not
        // logged in.
        val store = MmkvPreference.getExitClearStore().store
        val userIslogin = store.decodeBool("is_login", false)

        if (userIslogin) {
            requireActivity().startActivity(intent)
            requireActivity().finish()
        } else {

            // Confirming wipes the whole store, not only the flag, and then returns to the login
            // screen. Closing only dismisses the dialog.
            showHintDialog(
                hint = "账户未登陆,请先登录",
                btnText = "登陆",
                closeMethod = {
                },
                confirmMethod = {
                    MmkvPreference.getExitClearStore().store.clearAll()
                    //跳到登录页
                    activity?.let { activity ->
                        ActivityStack.getInstance().returnToLogin(activity)
                    }
                }
            )
        }
    }

    /**
     * 启动新页面(不关闭当前页面)
     */
    fun toStartNewAtcityThisNoFinish(intent: Intent) {
        // Same login gate as above, but the current activity stays open after a successful start.
        val store = MmkvPreference.getExitClearStore().store
        val userIslogin = store.decodeBool("is_login", false)

        if (userIslogin) {
            requireActivity().startActivity(intent)
        } else {

            showHintDialog(
                hint = "账户未登陆,请先登录",
                btnText = "登陆",
                closeMethod = {
                },
                confirmMethod = {
                    MmkvPreference.getExitClearStore().store.clearAll()
                    //跳到登录页
                    activity?.let { activity ->
                        ActivityStack.getInstance().returnToLogin(activity)
                    }
                }
            )
        }
    }

    /**
     * 启动新页面
     */
    fun toStartNewAtcityThisFinishTwo(intent: Intent) {
        // Unlike the gated variants, this starts the activity without checking the login flag.
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    /**
     * 启动新页面(不关闭当前页面)
     */
    fun toStartNewAtcityThisNoFinishTwo(intent: Intent) {
        requireActivity().startActivity(intent)
    }

    /**
     * 显示loading
     */
    fun showLoading() {
        // DialogHelp is a shared instance, so one dismissLoading call closes the indicator
        // whichever screen opened it.
        DialogHelp.instance.showLoading(requireContext(), "请稍后")
    }

    fun dismissLoading() {
        DialogHelp.instance.dismissLoading()
    }

    /**
     * 展示提示Dialog
     *
     */
    fun showHintDialog(
        hint: String, btnText: String,
        closeMethod: () -> Unit,
        confirmMethod: () -> Unit
    ) {
        // 1. Bind action to iv_close
        // 2. Bind action to btn_confirm
        val hintDialog = MaterialDialog(requireContext())
        // Only the newest hint dialog is tracked, so a dialog shown earlier is no longer
        // referenced here.
        dialog = hintDialog
        hintDialog.infoHint(
            hint = hint,
            bthText = btnText
        )
        // getCustomView only works once a custom view is set, so it must come after infoHint. The
        // ids looked up next must exist in that view.
        val dialogCustomView = hintDialog.getCustomView()
        val imageView = dialogCustomView.findViewById<AppCompatImageView>(R.id.iv_close)
        val button = dialogCustomView.findViewById<MaterialButton>(R.id.btn_confirm)

        // Ties the dialog to this fragment's lifecycle, so the library dismisses it when the
        // fragment is destroyed.
        hintDialog.lifecycleOwner(this) // bind the dialog to this fragment
        // With both cancel paths off, the dialog closes only through the close icon or the confirm
        // button.
        hintDialog.cancelOnTouchOutside(false)
        hintDialog.cancelable(false)
        //关闭
        imageView.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // At your closure, close dialog
                hintDialog.dismiss()
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog.
                closeMethod.invoke()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .also { dispose -> addDisposable(dispose) }
        // throttleFirst keeps the first click and drops any more within one second, so the
        // callback runs once per burst of taps.
        button.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // At your closure, close dialog
                hintDialog.dismiss()
                confirmMethod.invoke()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .also { dispose -> addDisposable(dispose) }
        // The dialog is shown only after both click handlers are bound.
        hintDialog.show()

    }

    /**
     * show success 提示框
     */
    fun showSuccessHintDialog(
        hint: String, btnText: String,
        closeMethod: () -> Unit,
        confirmMethod: () -> Unit
    ) {
        // 1. Bind action to iv_close
        // 2. Bind action to btn_confirm
        val hintDialog = MaterialDialog(requireContext())
        dialog = hintDialog
        // Follows the same setup as showHintDialog, but fills the view through successHint.
        hintDialog.successHint(
            hint = hint,
            bthText = btnText
        )
        val dialogCustomView = hintDialog.getCustomView()
        val imageView = dialogCustomView.findViewById<AppCompatImageView>(R.id.iv_close)
        val button = dialogCustomView.findViewById<MaterialButton>(R.id.btn_confirm)

        hintDialog.lifecycleOwner(this) // bind the dialog to this fragment
        hintDialog.cancelOnTouchOutside(false)
        hintDialog.cancelable(false)
        //关闭
        imageView.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // At your closure, close dialog
                hintDialog.dismiss()
                closeMethod.invoke()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .also { dispose -> addDisposable(dispose) }
        button.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // At your closure, close dialog
                hintDialog.dismiss()
                confirmMethod.invoke()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .also { dispose -> addDisposable(dispose) }
        hintDialog.show()

    }

    /**
     * 判断dialog是否展示
     */
    fun getDialogShowStatus(): Boolean {
        // Returns false when no hint dialog has been shown, or after onDestroyView has cleared the
        // reference.
        return dialog?.isShowing ?: false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed before the reference is cleared; then the click subscriptions
        // are disposed.
        dialog?.let { dialog?.dismiss() }
        dialog?.let { dialog = null }
        clearDisposable()
    }




}
