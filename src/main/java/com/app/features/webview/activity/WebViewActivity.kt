/*
 * Shows one web page in an AdvancedWebView and follows the user's navigation through payment
 * pages. onCreate reads the launching intent's bundle and a stored flag, styles the toolbar, then
 * calls initBasicWebView to configure the view, expose the JavaScript bridge, subscribe to the
 * wxpay channel and load the first URL. showUrl always holds the latest page: onPageStarted
 * rewrites it, and the refresh button, back handling and onNewIntent all rely on it. Payment
 * outcomes arrive by three routes (the "wxpay" channel, onActivityResult with UNION_PAY_CODE, and
 * a notify URL seen in onPageStarted). Each route reads or writes keys in the MmkvPreference
 * exit-clear store and then redirects the view or finishes.
 */
package com.app.features.webview.activity

import com.privevia.nmairrecharge.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.ApiConstants
import app.base.ui.BaseActivity
import app.core.bootstrap.ActivityStack
import app.display.StatusBarHelper
import app.hintdialog.HintDialogs
import app.preference.MmkvPreference
import app.util.CommonUtils
import app.util.throttleClick
import com.app.features.webview.AdvancedWebView
import com.privevia.log.LogUtil
import com.jakewharton.rxbinding3.view.clicks
import com.kongzue.dialog.interfaces.OnMenuItemClickListener
import com.kongzue.dialog.v3.BottomMenu
import kotlinx.android.synthetic.main.activity_web_view_basic.*
import java.util.concurrent.TimeUnit

/**
 * Implementing AdvancedWebView.Listener lets the view report page start, finish, error and
 * external requests back to this activity.
 */
class WebViewActivity : BaseActivity(), AdvancedWebView.Listener {

    private val TAG = "WebViewActivity"
    private lateinit var mInputMethodManager: InputMethodManager
    private var mContext: Context? = null
    /**
     * When true, onReceivedTitle copies each page's title into the activity title; onCreate sets
     * it from the bundle's webtitle flag.
     */
    var isUseWebTitle = false
    private var jsInterface: JsInterface? = null
    /**
     * Starts as the launch URL, then onPageStarted overwrites it with each page that starts
     * loading, so refresh and back handling act on the current page.
     */
    private var showUrl = ""
    private var showTitle = ""
    /**
     * Read once in onCreate; when true, showUrl is passed to loadHtml instead of loadUrl, both for
     * the first load and for refresh.
     */
    private var androidRequestYouChuPay = false
    private var webViewBundle: Bundle? = null
    /**
     * Request code that onActivityResult matches to route the returned Intent to dealWithUnionPay.
     */
    private val UNION_PAY_CODE = 10

    private fun initBasicWebView() {
        // Registers this activity as the listener, which is what makes onPageStarted,
        // onPageFinished and onPageError fire here.
        webview_user.setListener(this, this)
        webview_user.setGeolocationEnabled(true)
        webview_user.setMixedContentAllowed(true)
        webview_user.setCookiesEnabled(true)
        webview_user.setThirdPartyCookiesEnabled(true)
        // One JsInterface instance is exposed under two JavaScript names, so pages calling either
        // callJava or android reach the same object.
        jsInterface = JsInterface(webview_user, this)
        webview_user.addJavascriptInterface(jsInterface!!, "callJava")
        webview_user.addJavascriptInterface(jsInterface!!, "android")
        WebView.setWebContentsDebuggingEnabled(false)
        val webSettings: WebSettings = webview_user.settings
        setWebSetting(webSettings)
        webview_user.webChromeClient = object : WebChromeClient() {
            // Older overload of the console callback; it logs the same fields as the
            // ConsoleMessage version below.
            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                LogUtil.i(TAG, "console:-lineNumber:$lineNumber-message:$message")
            }

            override fun onReceivedTitle(view: WebView?, title: String) {
                super.onReceivedTitle(view, title)
                if (isUseWebTitle) this@WebViewActivity.title = title
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                LogUtil.i(TAG, CommonUtils.newBuilderWith("console:-lineNumber:")
                        .append(consoleMessage?.lineNumber()).append("-message:")
                        .append(consoleMessage?.message()).toString())
                return super.onConsoleMessage(consoleMessage)
            }

            // Replaces the browser alert with a native dialog. Both the button and the dismiss
            // listener confirm the JsResult, so the page's script is released however the dialog
            // closes. Returning true tells WebView the alert was handled here.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                val builder = AlertDialog.Builder(this@WebViewActivity)
                builder.setMessage(message)
                builder.setTitle("提示")
                builder.setNegativeButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        result?.confirm()
                        di?.dismiss()
                    }
                })
                builder.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface?) {
                        result?.confirm()
                    }
                })
                builder.show()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // 更新进度条
                if (newProgress < 100) {
                    pb_web_view_load.visibility = View.VISIBLE
                } else {
                    pb_web_view_load.visibility = View.GONE
                }
                pb_web_view_load.progress = newProgress
            }

        }

        // throttleFirst drops any tap within one second of an accepted tap. The reload uses the
        // current showUrl, which may be a later page than the launch URL.
        addDisposable(btn_refresh.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    if (androidRequestYouChuPay){
                        webview_user.loadHtml(showUrl)
                    }else{
                        webview_user.loadUrl(showUrl)
                    }
                })
        // Runs before the first load so the wxpay observer is already registered when a payment
        // page starts.
        initData()
        if (androidRequestYouChuPay) {
            webview_user.loadHtml(showUrl)
        } else {
            webview_user.loadUrl(showUrl)
        }
    }

    private fun initData() {
        listenerWxPay()
    }

    private fun listenerWxPay() {
        // The observer is bound to this activity's lifecycle; values other than the three handled
        // strings are ignored.
        HintDialogs.getOrCreateChannel("wxpay", String::class.java).observe(this, Observer {
            when (it) {
                "success" -> {
                    LogUtil.i(TAG, "微信支付成功")
                    // The payment type comes from the store, falling back to an empty string. The
                    // order number comes from ApiConstants, unlike the union pay path, which reads
                    // recharge_order from the store.
                    val payType = MmkvPreference.getExitClearStore().store.decodeString("recharge_type", "")
                    webview_user.loadUrl(CommonUtils.builderAppendThree("https://pay.example:8443/h5/rechargeLoading.html?payType=", payType, "&orderNo=").append(ApiConstants.orderNo).toString())
                }
                "fail" -> {
                    LogUtil.i(TAG, "微信支付程序代码错误")
                    // Failure and cancel both send the user back to the card selection page.
                    webview_user.loadUrl("https://pay.example:8443/h5/chooseCard.html")
                }
                "cancel"-> {
                    LogUtil.i(TAG, "用户取消了支付")
                    webview_user.loadUrl("https://pay.example:8443/h5/chooseCard.html")
                }
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebSetting(webSettings: WebSettings) {
        //启用js功能
        webSettings.javaScriptEnabled = true

        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        // 缓存
        val dir = cacheDir
        webSettings.setAppCachePath(dir.absolutePath)
        webSettings.setAppCacheEnabled(true)
        // With this cache mode the page loads skip the cache, even though an app cache path is set
        // above.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setDomStorageEnabled(true)
        webSettings.allowFileAccess = true
        webSettings.databaseEnabled = true

        webSettings.setBuiltInZoomControls(true)
        webSettings.setSupportZoom(false)

        // 字体适应屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
    }

    /**
     * 显示底部弹框
     */
    private fun showBottomDialog() {
        // Index 0 wipes every key in the exit-clear store, including the payment flags, and
        // returns to login. Index 1 closes the menu without doing anything.
        val items = arrayOf("撤销同意协议", "取消")
        val itemsOnClick = object : OnMenuItemClickListener {
            override fun onClick(text: String?, index: Int) {
                if (index == 0) {
                    MmkvPreference.getExitClearStore().store.clearAll()
                    ActivityStack.getInstance().returnToLogin(this@WebViewActivity)
                }
            }
        }
        BottomMenu.show(this@WebViewActivity, items, itemsOnClick)

    }

    override fun onDestroy() {
        webview_user.onDestroy()
        super.onDestroy()
    }

    /**
     * Sends the hardware back key through onBackPressed so it follows the same rules as the
     * toolbar arrow, and consumes the event.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * There are three cases. A recharge result page finishes the activity whatever its history. An
     * expired psbc mobile bank session steps back two entries when history allows it. Any other
     * page asks the web view first: a false return keeps the activity open, and true falls through
     * to super.
     */
    override fun onBackPressed() {
        LogUtil.i(TAG, "onBackPressed")
        val isPsbcMobileBank = showUrl.contains("psbc.com/mobilebank")
        val isSessionExpire = showUrl.contains("session_expire")
        if (showUrl.contains("rechargeResult.html")) {
            finish()
        } else if (isPsbcMobileBank && isSessionExpire && webview_user.canGoBackOrForward(-2)) {
            // 会话过期页面回退两步
            webview_user?.goBackOrForward(-2)
        } else {
            if (!webview_user.onBackPressed()) {
                return
            }
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before reloading, so each time some other code sets it, exactly one
        // reload happens.
        if (MmkvPreference.getExitClearStore().store.decodeBool("refresh_webview",false)) {
            MmkvPreference.getExitClearStore().store.encode("refresh_webview",false)
            webview_user?.reload()
        }

    }

    override fun onResume() {
        super.onResume()
        webview_user.onResume()
    }

    private fun getRootView(context: Activity): View {
        return (context.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    }

    override fun onPause() {
        // Pauses the web view and hides the keyboard before super.onPause. If nothing has focus,
        // the token is null and no keyboard call is made.
        webview_user.onPause()

        hideKeyBoard(currentFocus?.windowToken)

        super.onPause()
    }

    private fun hideKeyBoard(token: IBinder?) {
        //关闭软键盘
        if (token != null) {
            try {
                // Any exception from the input method manager is logged, not thrown, so pausing
                // never fails because of the keyboard.
                if (mInputMethodManager.isActive) {
                    mInputMethodManager.hideSoftInputFromWindow(token, 0)
                }
            } catch (e: Exception) {
                LogUtil.e("异常信息", CommonUtils.newBuilderWith("错误信息打印：").append(e.message).toString())
            }
        }
    }

    /**
     * Results for UNION_PAY_CODE are read as payment outcomes, and results for 2233 are forwarded
     * to the web view. Every code still reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.i(TAG, "onActivityResult:" + requestCode + ",resultCode;" + resultCode)

        if (requestCode == UNION_PAY_CODE) {
            dealWithUnionPay(data);
        } else if (requestCode == 2233) {
            webview_user.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    private fun verify(msg: String, sign64: String, mode: String) : Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_basic)
        // The toolbar must exist before its click listener is set below.
        initViewToolbar()
        //设置toolbar返回逻辑
        commonToolbar?.setNavigationOnClickListener { onBackPressed() }
        // Must be assigned here because onPause dereferences this lateinit field.
        mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mContext = this

        androidRequestYouChuPay = MmkvPreference.getExitClearStore().store.decodeBool("request_youchu_pay",false)

        webViewBundle = intent.getBundleExtra("com.app.features.webview.open.info")
        // The launching intent must carry the bundle with a url entry; if either is missing, the
        // !! throws and creation fails.
        showUrl = webViewBundle?.getString("com.app.features.webview.open.url")!!

        // Only the privacy and user agreement pages get the right-hand revoke action, which opens
        // showBottomDialog; every other page clears that text.
        if (showUrl.contains("https://pay.example:8443/h5/privacy_agreement.html")
                || showUrl.contains("https://pay.example:8443/h5/userAgreement.html")) {
            tvRight?.text = "撤销"
            tvRight?.throttleClick(lifecycleScope) { showBottomDialog() }
        } else {
            tvRight?.text = ""
        }

        // This runs only when a title key exists. A non-empty title is used as is. An empty title
        // with webtitle set blanks the title and shows the toolbar so page titles can fill it. An
        // empty title without webtitle hides the toolbar.
        if (webViewBundle?.getString("com.app.features.webview.open.title") != null) {
            showTitle = webViewBundle?.getString("com.app.features.webview.open.title")!!
            isUseWebTitle = webViewBundle?.getBoolean("com.app.features.webview.open.webtitle") ?: false
            if (!TextUtils.isEmpty(showTitle)) {
                title = showTitle
            } else {
                if (isUseWebTitle) {
                    title = ""
                    setToolBarVisibility(View.VISIBLE)
                } else {
                    setToolBarVisibility(View.GONE)
                }
            }
        }

        // Optional styling: a white back icon and text on a gradient header that extends under the
        // status bar.
        val isBlueGradientTitle = webViewBundle?.getBoolean("com.app.features.webview.open.bluegradient_title") ?: false
        if (isBlueGradientTitle) {

            commonToolbar?.setNavigationIcon(R.mipmap.icon_login_back)
            commonToolbar?.setBackgroundResource(R.drawable.mine_vv_head_bg)
            tvTitle?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
            with(StatusBarHelper) { this@WebViewActivity.enableEdgeToEdge(false) }
            val statusBar: View? = findViewById(R.id.vv_status_bar)
            // The placeholder view's height follows the observed top inset. For example, an inset
            // of 72 px makes it 72 px tall, so the header background fills the status bar area
            // after edge-to-edge is enabled.
            StatusBarHelper.topInset.observe(this) { inset ->
                val layoutParams = statusBar?.layoutParams
                layoutParams?.height = inset
                if (layoutParams != null) {
                    statusBar?.layoutParams = layoutParams
                }
            }
            statusBar?.setBackgroundResource(R.drawable.mine_vv_head_bg)
            //底部导航条白色
            window.navigationBarColor = Color.WHITE

        }

        // Called last so the title flags and androidRequestYouChuPay are already set when the
        // first page loads.
        initBasicWebView()

    }

    /**
     * Only replaces showUrl and loads nothing. It reads a top-level extra rather than the bundle,
     * and uses an empty string when that extra is missing; the next refresh then loads this value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showUrl = intent?.getStringExtra("com.app.features.webview.open.url") ?: ""
    }

    override fun onPageFinished(url: String?) {
        // Posted to the UI thread because it changes view visibility.
        runOnUiThread {
            rl_error.setVisibility(View.GONE)
            rl_web_view.setVisibility(View.VISIBLE)
        }
    }

    /**
     * A failing URL ending in .mp4 changes nothing. A failing URL containing .html swaps in the
     * error layout. Any other failure, such as an image, just hides the error layout.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        runOnUiThread {
            LogUtil.i(TAG, CommonUtils.newBuilderWith("errorCode->")
                    .append(errorCode)
                    .append(", description->")
                    .append(description)
                    .append(", failingUrl->")
                    .append(failingUrl)
                    .toString())
            if (failingUrl?.endsWith(".mp4") == true) {
                return@runOnUiThread
            }
            if (failingUrl?.contains(".html") == true) {
                rl_web_view.setVisibility(View.GONE)
                rl_error.setVisibility(View.VISIBLE)
            } else {
                rl_error.setVisibility(View.GONE)
            }
        }
    }

    override fun onDownloadRequested(url: String?, suggestedFilename: String?,
                                     mimeType: String?, contentLength: Long,
                                     contentDisposition: String?, userAgent: String?) {
    }


    /**
     * Returns silently when there is no Intent or no extras. A null or unrecognized pay_result
     * matches no branch and logs an empty message.
     */
    private fun dealWithUnionPay(data: Intent?) {
        if (data == null || data.getExtras() == null) {
            return;
        }
        val extras: Bundle = data.getExtras()!!
        val payResult: String? = extras.getString("pay_result")
        var showMessage = ""
        // The order number is read from the stored recharge_order key, falling back to an empty
        // string.
        val orderNo = MmkvPreference.getExitClearStore().store.decodeString("recharge_order", "")
        if (payResult.equals("success", ignoreCase = true)) {
            LogUtil.i(TAG, "Order:$orderNo")
            val payType = MmkvPreference.getExitClearStore().store.decodeString("recharge_type", "")
            webview_user.loadUrl("https://pay.example:8443/h5/rechargeLoading.html?payType=$payType&orderNo=$orderNo")
            showMessage = "支付成功！"
        } else if (payResult.equals("fail", ignoreCase = true)) {
            CommonUtils.logInfoConcat("Order:", orderNo, TAG)
            webview_user.loadUrl("https://pay.example:8443/h5/chooseCard.html")
            showMessage = "支付失败！"
        } else if (payResult.equals("cancel", ignoreCase = true)) {
            webview_user.loadUrl("https://pay.example:8443/h5/chooseCard.html")
            showMessage = "用户取消了支付"
        }
        CommonUtils.logInfoConcat("支付结果信息:", showMessage, TAG)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        runOnUiThread {
            // Records every page start in showUrl; a null url here throws.
            showUrl = url!!
            LogUtil.i(TAG, CommonUtils.newBuilderWith("请求的URL：").append(showUrl).toString())
            // 邮储支付回调地址：通知支付成功并关闭页面
            if (MmkvPreference.getExitClearStore().store.decodeBool("request_youchu_pay",false)) {
                if (showUrl.contains("/paygateway/psbc/notify")) {
                    MmkvPreference.getExitClearStore().store.encode("request_youchu_pay",false)
                    HintDialogs.getEventChannel("youzheng").post("success")
                    this@WebViewActivity.finish()
                }
            }
        }
    }



    /**
     * An external page request is loaded in this same view; a null url throws.
     */
    override fun onExternalPageRequest(url: String?) {
        LogUtil.i(TAG, "onExternalPageRequest")
        webview_user.loadUrl(url!!)
    }

}
