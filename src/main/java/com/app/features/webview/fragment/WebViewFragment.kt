/*
 * Hosts one AdvancedWebView that loads showUrl, taken from the show_url argument or a default.
 * JavaScript, DOM storage, cookies and geolocation are turned on, and a BaseJsInterface is exposed
 * to pages as window.android. The fragment is also the WebView's listener. Each page start records
 * its URL into showUrl, so the refresh button and error recovery reload the last started page. A
 * page error either shows an error panel or reloads, and a finished page shows the web view again.
 * A progress bar follows loading, and the WebView and soft keyboard follow the fragment's pause,
 * resume and destroy.
 */
package com.app.features.webview.fragment

import com.privevia.nmairrecharge.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.core.widget.ContentLoadingProgressBar

import app.base.ui.HintFragment

import com.app.features.webview.AdvancedWebView
import com.app.features.webview.BaseJsInterface
import com.google.android.material.button.MaterialButton
import com.privevia.log.LogUtil
import com.jakewharton.rxbinding3.view.clicks

import java.util.concurrent.TimeUnit

class WebViewFragment : HintFragment(), AdvancedWebView.Listener {
    private val TAG: String = "WebViewFragment"
    private var mContext: Context? = null
    private lateinit var mInputMethodManager: InputMethodManager
    /**
     * Holds the current page URL. It starts as a default, is replaced by a non-empty show_url
     * argument, and is then overwritten by every onPageStarted.
     */
    private var showUrl: String = "https://www.baidu.com/"
    private lateinit var baseJsInterface: BaseJsInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_web_view_basic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mInputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // show_url is used only when it is present and non-empty. add_mar_top is checked only in
        // that case, so without a URL the vv_head view keeps the visibility set by its layout.
        if (arguments != null && !TextUtils.isEmpty(arguments!!.getString("show_url"))) {
            showUrl = arguments!!.getString("show_url")!!
            if (arguments!!.getBoolean("add_mar_top", false)) {
                requireView().findViewById<View>(R.id.vv_head).visibility = View.VISIBLE
            }
        }
        initView()
    }

    /**
     * A null token (no focused view) does nothing. Otherwise the keyboard is hidden only while the
     * manager reports itself active, and any exception is logged instead of escaping from onPause.
     */
    private fun hideKeyBoard(token: IBinder?) {
        if (token != null) {
            try {
                mInputMethodManager.apply {
                    if (isActive) {
                        hideSoftInputFromWindow(token, 0)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("异常信息",
                    "错误信息打印：" + e.message)
            }
        }
    }

    /**
     * Each step looks the WebView up again by id. The listener, settings, bridge and chrome client
     * are all set before the first loadUrl at the end, so the first page already has them.
     */
    private fun initView() {
        requireView().findViewById<AdvancedWebView>(R.id.webview_user).setListener(
            requireActivity(),
            this
        )
        requireView().findViewById<AdvancedWebView>(R.id.webview_user)
            .setGeolocationEnabled(true)
        requireView().findViewById<AdvancedWebView>(R.id.webview_user)
            .setMixedContentAllowed(true)
        requireView().findViewById<AdvancedWebView>(R.id.webview_user)
            .setCookiesEnabled(true)
        requireView().findViewById<AdvancedWebView>(R.id.webview_user)
            .setThirdPartyCookiesEnabled(true)
        // The plain BaseJsInterface is registered here, not JsInterface, so pages in this fragment
        // get only the base bridge methods.
        baseJsInterface = BaseJsInterface(requireView().findViewById<AdvancedWebView>(R.id.webview_user), requireActivity())
        requireView().findViewById<WebView>(R.id.webview_user).addJavascriptInterface(
            baseJsInterface,
            "android"
        )
        // This call is static, so it turns off remote debugging for every WebView in the process,
        // not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        // 获取WebSettings示例
        val webSettings: WebSettings = requireView().findViewById<AdvancedWebView>(R.id.webview_user).settings
        setWebSetting(webSettings)

        requireView().findViewById<AdvancedWebView>(R.id.webview_user).setWebChromeClient(object :
            WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                // For example, progress 40 shows the bar at 40, while 100 hides it and still sets
                // progress to 100.
                if (newProgress < 100) {
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.pb_web_view_load).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.pb_web_view_load).visibility =
                        View.GONE
                }
                requireView().findViewById<ContentLoadingProgressBar>(R.id.pb_web_view_load).progress =
                    newProgress
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                LogUtil.i(
                    TAG,
                    "console:-lineNumber:" + consoleMessage?.lineNumber() + "-message:" + consoleMessage?.message()
                )
                return super.onConsoleMessage(consoleMessage)
            }

            // Older overload of the console callback; it only logs.
            override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
                LogUtil.i(
                    TAG,
                    "console:-lineNumber:$lineNumber-message:$message"
                )
            }
        })
        // throttleFirst passes the first click and drops any others within the next second, so
        // rapid taps cause a single reload. The subscription is handed to addDisposable.
        val disposable = requireView().findViewById<MaterialButton>(R.id.btn_refresh).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                requireView().findViewById<AdvancedWebView>(R.id.webview_user).loadUrl(showUrl)
            }
        addDisposable(disposable)
        requireView().findViewById<AdvancedWebView>(R.id.webview_user).loadUrl(showUrl)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebSetting(webSettings: WebSettings) {
        // JavaScript, DOM storage, databases and file access are switched on. LOAD_NO_CACHE makes
        // loads skip cached copies, and setSupportZoom(false) keeps the page unzoomable even
        // though builtInZoomControls is on.
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setAppCachePath(requireActivity().cacheDir.absolutePath)
        webSettings.setAppCacheEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setDomStorageEnabled(true)
        webSettings.setAllowFileAccess(true)
        webSettings.setDatabaseEnabled(true)

        //显示缩放控件
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(false)

        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

    }

    override fun onDestroyView() {
        // The WebView's own onDestroy runs before super.onDestroyView, while requireView still
        // returns the view.
        requireView().findViewById<AdvancedWebView>(R.id.webview_user).onDestroy()
        super.onDestroyView()
    }

    override fun onExternalPageRequest(url: String?) {
        LogUtil.i(TAG, "onExternalPageRequest")
        // External page requests load in the same WebView instead of leaving it. url is asserted
        // non-null.
        requireView().findViewById<AdvancedWebView>(R.id.webview_user).loadUrl(url!!)
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        requireActivity().runOnUiThread(Runnable {
            LogUtil.i(
                TAG,
                "errorCode->$errorCode, description->$description, failingUrl->$failingUrl"
            )
            // Operator precedence groups this as (failingUrl non-null and containing .html) or
            // (failingUrl equals showUrl). So a failing page.html or the main page shows the error
            // panel, while a failing image or script URL hides the panel and reloads showUrl.
            if (failingUrl != null && failingUrl.contains(".html") || failingUrl == showUrl) {
                requireView().findViewById<RelativeLayout>(R.id.rl_web_view).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_error).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_error).visibility =
                    View.GONE
                requireView().findViewById<AdvancedWebView>(R.id.webview_user).loadUrl(showUrl)
            }
        })
    }

    override fun onPageFinished(url: String?) {
        requireActivity().runOnUiThread(Runnable {
            // Every finished load hides the error panel and brings the web view back.
            requireView().findViewById<RelativeLayout>(R.id.rl_error).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_web_view).visibility =
                View.VISIBLE
        })
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        requireActivity().runOnUiThread(Runnable {
            // Recording each started URL makes the refresh button and error recovery target the
            // page started most recently. url is asserted non-null.
            showUrl = url!!
            LogUtil.i(
                TAG,
                "请求的URL：$showUrl"
            )
        })

    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {

    }

    override fun onPause() {
        // The WebView is paused first, then the keyboard is hidden using the activity's focused
        // view, all before super.onPause.
        requireView().findViewById<AdvancedWebView>(R.id.webview_user).onPause()
        val view = requireActivity().currentFocus
        hideKeyBoard(view?.windowToken)
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView after super.onResume, mirroring the pause in onPause.
        requireView().findViewById<AdvancedWebView>(R.id.webview_user).onResume()
        when (showUrl) {
            "https://h5.portal.example:8443/h5/user_agreement.html" -> {
            }
        }
    }
}
