/*
 * Base activity for other screens to extend. It adds itself to ActivityStack in onCreate and
 * removes itself in onDestroy. Its ToolbarViewModel's liveEvents carry KeyValueCommand keys that
 * restyle or retitle the toolbar, and any key not handled here goes to activityOperator.
 * initViewToolbar binds the views that the styling methods change; until then those methods do
 * nothing. Dialog click subscriptions gather in compositeDisposable, which onDestroy clears.
 */
package app.base.ui

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.internal.functions.Functions

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.core.bootstrap.ActivityStack
import app.hintdialog.setupHintOneDialog
import com.app.features.base.dialog.infoHint
import com.app.features.webview.R
import com.app.library.tools.components.utils.EventObserver
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.privevia.log.LogUtil
import java.util.concurrent.TimeUnit
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.Utils
import com.githang.statusbar.StatusBarCompat

open class BaseActivity : AppCompatActivity() {
    private val TAG = "BaseActivity"
    /**
     * Holds dialog click subscriptions. clear() in onDestroy disposes them but leaves the
     * container usable for later add calls.
     */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Assigned in onCreate before setObserver runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseViewModel: ToolbarViewModel

    /**
     * These stay null until initViewToolbar finds them, so every styling method skips them through
     * ?.let until then.
     */
    var commonToolbar: Toolbar? = null
    var ablLayout: AppBarLayout? = null
    var tvTitle: AppCompatTextView? = null
    var tvRight: AppCompatTextView? = null
    /**
     * Only the four-argument showHintDialog stores its dialog here, and getDialogShowStatus and
     * onDestroy look at this field alone.
     */
    var dialog: MaterialDialog? = null


    /**
     * Routes each command by key. For setToolBarVisibility the value must parse as an Int, for
     * example "8" for View.GONE, or toInt throws NumberFormatException.
     */
    private fun setObserver() {
        baseViewModel.liveEvents.observe(this, EventObserver { keyValueCommand ->
            when (keyValueCommand.key) {
                "setToolbarTransparent" -> setToolbarTransparent()
                "setToolbarWhite" -> setToolbarWhite()
                "setToolbarDrawable" -> setToolbarSet()
                "setToolbarBlue" -> setToolbarBlue()
                "setToolbarGray" -> setToolbarGray()
                "backListener" -> backListener()
                "setTitle" -> setTitle(keyValueCommand.value)
                "setToolBarVisibility" -> setToolBarVisibility(keyValueCommand.value.toInt())
                else -> activityOperator(keyValueCommand)
            }
        })
    }

    open fun backListener() {}

    /**
     * set this activity operator interface to child
     * @param operation KeyValueCommand
     */
    open fun activityOperator(operation: KeyValueCommand) {}

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        compositeDisposable.add(disposable)
    }

    fun clearDisposable() {
        compositeDisposable.clear()
    }

    /**
     * 获取Dialog的show状态
     * @return Boolean
     */
    fun getDialogShowStatus(): Boolean {
        // Returns false when no dialog is stored, for example after onDestroy has reset the field
        // to null.
        return dialog?.isShowing ?: false
    }

    /**
     * Must run after setContentView so findViewById can see the layout; ids missing from that
     * layout leave the fields null. It ends by applying the white style as the default look.
     */
    open fun initViewToolbar() {
        commonToolbar = findViewById(R.id.common_toolbar)
        setToolbar(commonToolbar)

        ablLayout = findViewById(R.id.abl_layout)
        tvTitle = findViewById(R.id.tv_title)
        tvRight = findViewById(R.id.tv_title_right)

        setToolBarVisibility(View.VISIBLE)
        setToolbarWhite()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same ToolbarViewModel instance comes back across
        // configuration changes.
        baseViewModel = ViewModelProvider(this).get(ToolbarViewModel::class.java)
        // Registers this activity; onDestroy removes it again only if it is still present.
        ActivityStack.getInstance().activityStack.add(this)
        setObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the stored dialog so it does not outlive the window, then drops the reference.
        dialog?.dismiss()
        if (dialog != null) {
            dialog = null
        }
        val activityStack = ActivityStack.getInstance()
        if (activityStack.activityStack.contains(this)) {
            finish()
            activityStack.activityStack.remove(this)
        }
        clearDisposable()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Flushes LogUtil output each time the activity is stopped.
        LogUtil.appenderFlush(false)
    }

    open fun setCommonToolbarNavigationOnClickListener() {
        commonToolbar?.let {
            // Tapping the navigation icon closes this activity with finish rather than going
            // through onBackPressed.
            it.setNavigationOnClickListener { finish() }
        }
    }

    open fun setTitle(title: String) {
        tvTitle?.let {
            it.text = title
        }
    }

    /**
     * 设置标题栏的可见性
     * @param visibilityWhenFalse Int
     */
    @SuppressLint("CheckResult")
    open fun setToolBarVisibility(visibilityWhenFalse: Int) {
        // Shows or hides the whole AppBarLayout, not only the toolbar. The argument is a View
        // visibility constant such as View.VISIBLE or View.GONE.
        ablLayout?.let {
            it.visibility = visibilityWhenFalse
        }
    }

    fun setToolbarSet() {

    }

    /**
     * 全局加载ToolBar
     * @param toolbar Toolbar
     */
    fun setToolbar(toolbar: Toolbar?) {
        // Makes the toolbar the action bar. The built-in title is hidden so tvTitle shows the
        // text, and the up display shows the navigation icon.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
    }


    /**
     * Each toolbar style sets the same four things in this order: navigation icon, toolbar
     * background, title colour, status bar colour.
     */
    open fun setToolbarBlue() {
        commonToolbar?.let {
            it.setNavigationIcon(R.mipmap.icon_login_back)
        }
        commonToolbar?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.color_016BFF))
        }
        tvTitle?.let {
            it.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        }
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_016BFF))
    }


    /**
     * 全局标题栏灰色
     */
    open fun setToolbarGray() {
        commonToolbar?.let {
            it.setNavigationIcon(R.mipmap.ic_back_black)
        }
        commonToolbar?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F4F4F4))
        }
        tvTitle?.let {
            it.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
        }
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F4F4F4))
    }

    /**
     * 全局标题栏透明
     */
    open fun setToolbarTransparent() {
        commonToolbar?.let {
            it.setNavigationIcon(R.mipmap.icon_login_back)
        }
        commonToolbar?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.color_00ffffff))
        }
        tvTitle?.let {
            it.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        }
        // The status bar stays white here even though the toolbar background is transparent.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_ffffff))
    }

    /**
     * 全局标题栏白色
     */

    open fun setToolbarWhite() {
        commonToolbar?.let {
            it.setNavigationIcon(R.mipmap.ic_back_black)
        }
        commonToolbar?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff))
        }
        tvTitle?.let {
            it.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
        }
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_ffffff))
    }


    /**
     * 通用dialog
     */
    fun showHintDialog(
        hint: String,
        btnText: String,
        closeMethod: () -> Unit,
        confirmMethod: () -> Unit
    ) {
        // A new dialog is created on each call, and the field points to the newest one.
        dialog = MaterialDialog(this)
        dialog?.let {
            it.infoHint(
                hint = hint,
                bthText = btnText
            )
            val ivClose = it.getCustomView().findViewById<AppCompatImageView>(R.id.iv_close)
            val btnOperation =
                it.getCustomView().findViewById<AppCompatTextView>(R.id.btn_confirm)

            // Ties the dialog to this activity's lifecycle. With both cancel flags off, back
            // presses and outside taps do not close it.
            it.lifecycleOwner(this)
            it.cancelOnTouchOutside(false)
            it.cancelable(false)
            // throttleFirst lets only the first click in each one-second window through. Taps at 0
            // ms and 400 ms run the close action once; a tap at 1200 ms runs it again. Kind 0
            // selects closeMethod.
            addDisposable(ivClose.clicks().throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(
                    DialogActionListener<Unit>(0, it, this, hint, btnText, closeMethod, confirmMethod),
                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                ))

            // Kind 1 makes the listener dismiss the dialog and then call confirmMethod.
            addDisposable(
                btnOperation.clicks().throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(
                        DialogActionListener<Unit>(1, it, this, hint, btnText, closeMethod, confirmMethod),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                    )
            )
            it.show()
        }
    }

    /**
     * 跳转到一个新的Activity并且结束当前Activty
     * @param intent Intent
     */
    fun toStartNewAtcityThisFinish(intent: Intent) {
        // finish only marks this activity to close, so startActivity still launches the next one
        // from it.
        finish()
        startActivity(intent)
    }

    /**
     * 跳转到一个新的Activity
     * @param intent Intent
     */
    fun toStartNewAtcityThisNoFinish(intent: Intent) {
        startActivity(intent)
    }

    /**
     *  设置对话框
     *  @param hint String
     *  @param isShowOneBtn Boolean
     */
    fun showHintDialog(hint: String, isShowOneBtn: Boolean = true) {
        // This dialog is held only in a local, so getDialogShowStatus and onDestroy never see it.
        MaterialDialog(this).let {
            it.setupHintOneDialog(
                hint = hint,
                operation1 = R.string.cancel,
                operation2 = R.string.btn_text_confirm_one
            )
            val ivClose = it.getCustomView().findViewById<AppCompatImageView>(R.id.iv_close)
            val btnOperationOne =
                it.getCustomView().findViewById<MaterialButton>(R.id.btn_operation_one)
            val btnOperationTwo =
                it.getCustomView().findViewById<MaterialButton>(R.id.btn_operation_two)
            it.cancelOnTouchOutside(false)
            it.cancelable(false)

            // Each of the three views only dismisses the dialog, and repeat clicks within one
            // second are dropped.
            ivClose.clicks().throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(DialogDismissListener<Unit>(0, it), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            btnOperationOne.clicks().throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(DialogDismissListener<Unit>(1, it), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            btnOperationTwo.clicks().throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(DialogDismissListener<Unit>(2, it), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())

            // With the default of true, the first button leaves the layout and the second gets a
            // start margin of R.dimen.dp_31. The margin applies only when the button's params are
            // ConstraintLayout ones.
            if (isShowOneBtn) {
                btnOperationOne.visibility = View.GONE
                val layoutParams = btnOperationTwo.layoutParams
                val layOutParams =
                    layoutParams as? ConstraintLayout.LayoutParams
                layOutParams?.marginStart = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_31)
                layOutParams?.let {
                    btnOperationTwo.layoutParams = it
                }
            }
            it.show()
        }
    }

}
