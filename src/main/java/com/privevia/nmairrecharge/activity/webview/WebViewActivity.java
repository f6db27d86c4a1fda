/*
 * Hosts a WebView that loads the URL passed in the launching Intent, tracks load progress and
 * failures, and lets page scripts call into the app through the HtmlCall bridge registered as
 * "callJava". Bridge methods store recharge values in SpUtil, return stored values to the page,
 * and start payment through UnionPay (its result comes back to onActivityResult as request code
 * 10) or WeChat (its result arrives as a broadcast to payResultReceiver). Either outcome then
 * loads the recharge loading page or the card selection page. onCreate must run initView before
 * loadIntentExtras, because loadIntentExtras loads into the WebView and registers the receiver
 * that onDestroy unregisters. Touches and load progress refresh AppConfig.lastActiveTime, and
 * initDialogs sends the user back to login after a long idle gap.
 */
package com.privevia.nmairrecharge.activity.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.WriteCardActivity;
import com.app.features.login.LoginActivity;
import com.privevia.nmairrecharge.activity.billquery.MonthBillQueryActivity;
import com.privevia.nmairrecharge.activity.blacklistquery.BlackListQueryActivity;
import com.privevia.nmairrecharge.activity.card.CardInfoActivity;
import com.privevia.nmairrecharge.activity.card.SelectCardBindModeActivity;
import com.privevia.nmairrecharge.app.AppManager;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.privevia.nmairrecharge.bean.WxPayBack;
import com.privevia.nmairrecharge.config.AppConfig;
import com.privevia.nmairrecharge.util.DeviceUtil;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.privevia.nmairrecharge.util.WebViewSetup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import app.util.StackTraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebViewActivity
 * 加载网页并处理与页面之间的JS交互
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    private WebView webView;
    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished only reveals the WebView
     * while this is false, so a failed load stays hidden behind the error view.
     */
    private boolean pageFailed = false;
    /**
     * Starts true and becomes false once the Intent supplies a non-empty title; it is passed to
     * setBackButtonVisible whenever a load fails.
     */
    private boolean titleVisible = true;
    private ProgressBar progressBar;
    /**
     * Mode passed to UPPayAssistEx.startPay and verifySignature; htmlCallJava resets it to "00"
     * before every UnionPay start.
     */
    private String payMode = "00";
    /**
     * Last started or failed URL; the error view click reloads it, and while it is null the click
     * does nothing.
     */
    private String currentUrl;
    /**
     * Pending upload callbacks from the page; non-null means a picker result is still owed, and
     * every path shown that clears one first passes it a value or null so the page is not left
     * waiting.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;
    private LinearLayout rootLayout;
    private LinearLayout.LayoutParams rootLayoutParams;

    {
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtil.i(TAG, "handleMessage: 超时");
                webView.setVisibility(View.GONE);
                setBackButtonVisible(titleVisible);
            }
        };
    }

    /**
     * True while this screen is expected to be in front; each path that leaves on purpose sets it
     * false first, so onPause warns only when something else covers the screen, and onResume sets
     * it true again.
     */
    private boolean visibleToUser = true;

    @SuppressLint("JavascriptInterface")
    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.pb);

        // The WebView is created in code and added to ll_root at the end of this method; onDestroy
        // detaches and destroys it.
        webView = new WebView(this);
        WebViewSetup.configure(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.i(TAG, "onReceivedError:" + errorCode + description + failingUrl);
                // Remember the failing URL so a tap on the error view retries it.
                currentUrl = failingUrl;
                webView.setVisibility(View.GONE);
                setBackButtonVisible(titleVisible);
                pageFailed = true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i(TAG, "onPageStarted：" + url);
                // Each new load clears the failure flag; the WebView stays hidden while loading
                // and is shown by onPageFinished.
                pageFailed = false;
                currentUrl = url;
                showContentView();
                webView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also runs after an error, so the flag keeps a failed page hidden.
                if (!pageFailed) {
                    webView.setVisibility(View.VISIBLE);
                    showContentView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i(TAG, "url:" + url);
                // Each link navigation runs the idle check and may send the user to login; super
                // returns false, so the WebView loads the URL itself.
                initDialogs();
                return super.shouldOverrideUrlLoading(view, url);
            }

            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtil.i(TAG, "onReceivedSslError:" + error.toString());
                // Cancelling stops the load instead of proceeding past the certificate error.
                handler.cancel();
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Load progress counts as user activity for the idle timeout in initDialogs.
                AppConfig.lastActiveTime = System.currentTimeMillis();
                // 100 means done and hides the bar; any other value, for example 40, shows the bar
                // at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation for this origin on each prompt without retaining the choice.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // If an earlier request is still pending, it is answered with null and cleared,
                // and false is returned without keeping filePathCallback; the page's next request
                // then opens a picker.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                    fileCallbackArray = null;
                    return false;
                }
                fileCallbackArray = filePathCallback;
                openFilePicker();
                return true;
            }

            // Single-Uri form of the picker request; a second request while one is pending is
            // dropped and left unanswered.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (fileCallback != null) {
                    return;
                }
                fileCallback = uploadMsg;
                openFilePicker();
            }

        });
        // Touches refresh the activity time; returning false lets the WebView still handle the
        // touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppConfig.lastActiveTime = System.currentTimeMillis();
                return false;
            }
        });
        // The error view retries the last started or failed URL.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                }
            }
        });
        //JS交互
        webView.addJavascriptInterface(new HtmlCall(), "callJava");

        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, rootLayoutParams);
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * True while the feedback record page is shown; the back key and the left title button then
     * return to the feedback page instead of finishing.
     */
    private boolean feedbackMode = false;

    /**
     * 加载url
     */
    private void loadIntentExtras() {
        // The receiver is registered before the extras check, so it is registered even when no URL
        // is given; onDestroy unregisters it unconditionally and depends on this.
        IntentFilter filter = new IntentFilter();
        filter.addAction("weipay.broadcast.success.action");
        filter.addAction("weipay.broadcast.fail.action");
        filter.addAction("weipay.broadcast.cancel.action");
        registerReceiver(payResultReceiver, filter);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("title");
        LogUtil.d(TAG, "title:" + title);

        // A non-empty title is shown and clears titleVisible; otherwise the title view is hidden.
        if (title != null && !TextUtils.isEmpty(title)) {
            setTitle2(title);
            titleVisible = false;
            setGreenTitleStyle();
        } else {
            hideTitleView();
        }


        String url = bundle.getString("url");
        if (url != null && !TextUtils.isEmpty(url)) {
            // Only on the feedback page does the right title button appear, and it switches to the
            // record page in feedback mode.
            if ("https://recharge.example:8443/feedback.html".equals(url)) {
                setRightVisibility(View.VISIBLE);
                setRightText(getString(R.string.feedback_advice_history));
                setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        feedbackMode = true;
                        setTitle2(getString(R.string.feedback_advice_history));
                        setRightText("");
                        setRightVisibility(View.GONE);
                        webView.loadUrl("https://recharge.example:8443/feedbackRecord.html");
                    }
                });
            } else {
                setRightText("");
                setRightVisibility(View.GONE);
            }
            // These three pages get pinch zoom without the on-screen zoom buttons.
            if ("https://recharge.example:8443/airNotice.html".equals(url)
                    || "https://recharge.example:8443/no_equipment.html".equals(url)
                    || "https://recharge.example:8443/stored_steps.html".equals(url)) {
                LogUtil.e(TAG, "设置放大 ");
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }
            webView.loadUrl(url);
        } else {
            LogUtil.d(TAG, "url is null or empty");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before initView finds ll_root, and initView must
        // create the WebView before loadIntentExtras loads into it.
        setContentView(R.layout.activity_webview);
        setGreenTitleStyle();
        initView();
        loadIntentExtras();
        hideRightImage();
        // Same branching as onBackPressed, so the title button and the back key behave alike.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedbackMode) {
                    feedbackMode = false;
                    setRightVisibility(View.VISIBLE);
                    setRightText(getString(R.string.feedback_advice_history));
                    setTitle2(getString(R.string.mine_advice));
                    webView.loadUrl("https://recharge.example:8443/feedback.html");
                } else {
                    visibleToUser = false;
                    finish();
                }
            }
        });

    }

    /**
     * 反馈记录页返回反馈页，其他情况直接关闭当前页面
     */
    @Override
    public void onBackPressed() {
        // Restores the right button and title that the right-button click cleared when it entered
        // feedback mode.
        if (feedbackMode) {
            feedbackMode = false;
            setRightVisibility(View.VISIBLE);
            setRightText(getString(R.string.feedback_advice_history));
            setTitle2(getString(R.string.mine_advice));
            webView.loadUrl("https://recharge.example:8443/feedback.html");
        } else {
            visibleToUser = false;
            finish();
        }

    }

    /**
     * 销毁WebView
     */
    @Override
    protected void onDestroy() {
        // Hide, clear history and detach the WebView from the layout before destroying it.
        webView.setVisibility(View.GONE);
        webView.clearHistory();
        rootLayout.removeAllViews();

        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Matches the registration in loadIntentExtras.
        unregisterReceiver(payResultReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a key press counts; this only clears the flag, and the key is
        // still handled by super.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            visibleToUser = false;//在可以返回此界面的地方设为false用于判断界面已经离开该activity
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Still true here means no deliberate leave path ran, so the user is warned that the
        // screen was covered.
        if (visibleToUser) {
            ToastUtil.showLong(context, "您的操作界面被覆盖，请确认操作环境是否安全");
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen marks it visible and runs the idle check, so coming back after a
        // long absence goes to login.
        visibleToUser = true;
        initDialogs();
    }

    /**
     * Clears the same stored fields as the expiry path in initDialogs and the login_again call,
     * then restarts at login.
     */
    private void logoutToLogin() {
        ToastUtil.show(context, "登录信息已过期,请重新登录");
        SpUtil.putObject("user_photo", (Object) null);
        SpUtil.putString("recharge_type", "");
        SpUtil.putString("webIds", "");
        SpUtil.putBoolean("is_login", false);
        AppManager.getInstance().finishAllAndStart(LoginActivity.class);
    }

    @Override
    public void onTitleLeftClick() {
        visibleToUser = false;
    }

    /**
     * Answers any pending picker callback with null: the array form on API 21 and above, the
     * single-Uri form below.
     */
    public void initTitleViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
                fileCallbackArray = null;
            }
        } else {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }

    /**
     * 1800000 ms is 30 minutes. With lastActiveTime 1,000,000 and now 2,900,000, the gap of
     * 1,900,000 exceeds it and the session ends; otherwise lastActiveTime moves to now, so each
     * call extends the window.
     */
    public void initDialogs() {
        AppConfig.currentTime = System.currentTimeMillis();
        if (AppConfig.currentTime - AppConfig.lastActiveTime > 1800000L) {//长时间没接触app后返回，登录已过期
            visibleToUser = false;
            LogUtil.i(TAG, "onResponse: " + "登录过期");
            try {
                // The toast goes through the current activity; any exception is only logged, and
                // the logout steps still run.
                ToastUtil.show(AppManager.getInstance().currentActivity(), "登录已过期,请重新登录");
            } catch (Exception e) {
                LogUtil.e("异常信息:" + StackTraceUtils.getStackTrace(e));
            }
            SpUtil.putObject("user_photo", (Object) null);
            SpUtil.putString("recharge_type", "");
            SpUtil.putString("webIds", "");
            SpUtil.putBoolean("is_login", false);
            AppManager.getInstance().finishAllAndStart(LoginActivity.class);
        } else {
            AppConfig.lastActiveTime = AppConfig.currentTime;
        }
    }

    /**
     * 处理银联支付结果
     */
    private void handlePayResult(Intent data) {
        // pay_result is compared ignoring case; any value other than success, fail or cancel
        // leaves the page unchanged and logs empty text.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String string = data.getExtras().getString("pay_result");
        String text = "";
        String order = SpUtil.getString("recharge_order", "");
        if (string.equalsIgnoreCase("success")) {
            // 如果想对结果数据验签，可使用下面这段代码
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    verifySignature(dataOrg, sign, payMode);
                } catch (JSONException e) {
                    LogUtil.e("异常信息:" + StackTraceUtils.getStackTrace(e));
                }
            }

            // 支付成功时，跳转到充值结果加载页
            text = "支付成功！";
            LogUtil.d(TAG, "Order:" + order);
            // payType comes from recharge_type, stored by setType, and orderNo from
            // recharge_order, stored by setOrderNo; for example type 1 and order A1 give the query
            // payType=1&orderNo=A1.
            String order2 = SpUtil.getString("recharge_type", "");
            webView.loadUrl("https://recharge.example:8443/rechargeLoading.html?payType=" + order2 + "&orderNo=" + order);

        } else if (string.equalsIgnoreCase("fail")) {
            text = "支付失败！";
            LogUtil.d(TAG, "Order:" + order);
            webView.loadUrl("https://recharge.example:8443/chooseCard.html");
        } else if (string.equalsIgnoreCase("cancel")) {
            text = "用户取消了支付";
            webView.loadUrl("https://recharge.example:8443/chooseCard.html");
        }
        LogUtil.d(TAG, "支付结果信息:" + text);
    }

    /**
     * @param activity      调用银联支付的Activity对象
     * @param tn            从商户后台拿到的交易流水号
     * @param mode          支付模式
     */
    private void startUnionPay(Activity activity, String tn, String mode) {
        // Exceptions are only logged, so a failed start leaves the page as it is and no result
        // reaches onActivityResult.
        try {
            UPPayAssistEx.startPay(activity, null, null, tn, mode);
        } catch (Exception e) {
            LogUtil.e("异常信息:" + StackTraceUtils.getStackTrace(e));
        }
    }

    private void handleFileResult(Intent intent) {
        // The array callback takes precedence and gets a one-element array; with neither pending,
        // initTitleViews runs and finds nothing to answer.
        Uri uri = intent.getData();
        if (fileCallbackArray != null) {
            fileCallbackArray.onReceiveValue(new Uri[]{uri});
            fileCallbackArray = null;
        } else if (fileCallback != null) {
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        } else {
            initTitleViews();
        }
    }

    private void openFilePicker(){
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("application/*");
        startActivityForResult(i, 0x3C6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 is handled as the UnionPay result.
        if (requestCode == 10) {
            handlePayResult(data);
        } else if (requestCode == 0x3C6) {
            // A cancelled or failed pick answers the pending callback with null through
            // initTitleViews.
            if (resultCode == RESULT_OK) {
                handleFileResult(data);
            }else {
                initTitleViews();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 验证返回结果，目前总是视为验签通过
     * @param dataOrg       返回的数据信息
     * @param sign          返回数据的签名
     * @param mode          支付模式
     */
    private boolean verifySignature(String dataOrg, String sign, String mode){
        return true;
    }

    //和html进行JS交互的类
    private class HtmlCall {
        @JavascriptInterface
        public String getUserEmail() {
            // Returns an empty string when nothing is stored.
            return SpUtil.getString("user_email", "");
        }

        //JS调用Java
        @JavascriptInterface
        public void setUserEmail(String email) {
            SpUtil.putString("user_email", email);
        }

        @JavascriptInterface
        public void setType(String result) {
            LogUtil.d(TAG, "setType:" + result);
            // Read back by getMessage("lasttype") and used as payType in both payment success
            // URLs.
            SpUtil.putString("recharge_type", result);
        }

        @JavascriptInterface
        public void setMoney(String result) {
            // Read back by getMessage("lastmoney").
            SpUtil.putString("recharge_money", result);
        }

        @JavascriptInterface
        public void setOrderNo(String result) {
            // Used as orderNo when the UnionPay success path loads the recharge loading page.
            SpUtil.putString("recharge_order", result);
        }

        @JavascriptInterface
        public String getMessage(String param) {
            LogUtil.i(TAG, "getMessage->param->" + param);
            String message = "";
            // Maps a key from the page to a stored or device value; an unknown key returns an
            // empty string.
            switch (param) {
                case "clientKey":
                    message = DeviceUtil.getClientKey(context);
                    break;
                case "tel":
                    message = SpUtil.getString("3", "");
                    break;
                case "srcUser":
                    message = SpUtil.getString("2", "");
                    break;
                case "token":
                    message = SpUtil.getString("1", "");
                    break;
                case "lastmoney":
                    message = SpUtil.getString("recharge_money", "");
                    break;
                case "lasttype":
                    message = SpUtil.getString("recharge_type", "");
                    break;
                default:
                    break;
            }
            // 凭据类的值不写入日志
            if ("token".equals(param) || "clientKey".equals(param)) {
                LogUtil.i(TAG, "getMessage->message->***");
            } else {
                LogUtil.i(TAG, "getMessage->message->" + message);
            }
            return message;
        }

        @JavascriptInterface
        public void showMessage(String message) {
            ToastUtil.show(context, message);
        }

        @JavascriptInterface
        public void handleOrder(String orderNo, String instruction, String amount, String cardNo) {
            LogUtil.d(TAG, "HandleOrder: -orderNo:" + orderNo + "-instruction:" + instruction + "-amount:" + amount + "-cardNo:" + cardNo);
            // Passes the order details to WriteCardActivity, then finishes so that back does not
            // return to this page.
            Bundle bundle = new Bundle();
            bundle.putString("rechargeWay", instruction);
            bundle.putString("amount", amount);
            bundle.putString("cardNo", cardNo);
            bundle.putString("listNo", orderNo);
            openActivity(WriteCardActivity.class, bundle);

            finish();
        }

        @JavascriptInterface
        public void WXpay(String result) {
            LogUtil.i(TAG, "result:" + result);
            // The order number and app id are kept in AppConfig so that payResultReceiver can
            // build its result URL later; an empty app id only shows a failure toast.
            WxPayBack wxPayBack = new Gson().fromJson(result, WxPayBack.class);
            AppConfig.wxOrderNo = wxPayBack.getOrderNo();
            AppConfig.wxAppId = wxPayBack.getAppid();
            LogUtil.d(TAG, "SERVERBACK:" + wxPayBack.toString());
            LogUtil.d(TAG, "APP_ID:" + AppConfig.wxAppId);
            if (AppConfig.wxAppId != null && AppConfig.wxAppId.length() > 0) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId, true);// 进行注册
                api.registerApp(AppConfig.wxAppId);
                boolean installed = api.isWXAppInstalled();
                // Without WeChat installed, a toast is shown and no payment request is sent.
                if (!installed) {
                    ToastUtil.show(context, "没有安装微信或版本过低，请换其它充值方式！");
                    return;
                }
                // Every PayReq field is copied from the server response, with packageValue taken
                // from extension.
                PayReq payRequest = new PayReq();
                payRequest.appId = AppConfig.wxAppId;
                payRequest.partnerId = wxPayBack.getPartnerid();
                payRequest.prepayId = wxPayBack.getPrepayid();
                payRequest.packageValue = wxPayBack.getExtension();
                payRequest.nonceStr = wxPayBack.getNoncestr();
                payRequest.timeStamp = wxPayBack.getTimestamp();
                payRequest.sign = wxPayBack.getSign();
                api.sendReq(payRequest);
            } else {
                ToastUtil.show(context, "充值失败，请重试!");
            }
        }

        @JavascriptInterface
        public void htmlCallJava(String jsCall) {
            // Cleared first for every call, because most of them leave this screen.
            visibleToUser = false;
            LogUtil.i(TAG, "htmlCallJava: " + jsCall);
            if (jsCall != null && jsCall.startsWith("tnNo")) {
                // The trade number is the text after the first colon: "tnNo:123" gives "123", and
                // with no colon indexOf returns -1, so the whole string is used.
                String tn = jsCall.substring(jsCall.indexOf(":") + 1, jsCall.length());
                payMode = "00";
                LogUtil.d(TAG, "tnNo:" + tn + ",mode:" + payMode);
                startUnionPay(WebViewActivity.this, tn, payMode);
                return;
            }

            // Other values must match exactly; unknown values are ignored.
            switch (jsCall) {
                case "back_login":
                    finish();
                    break;
                case "back_pager":
                    finish();
                    break;
                case "login_expiretime":
                    logoutToLogin();
                    break;
                case "feedback_success":
                    finish();
                    break;
                case "go_balance":
                    openActivity(CardInfoActivity.class);
                    break;
                case "go_stored":
                    // go_stored finishes before opening the next screen, while go_bind opens it
                    // first and then finishes.
                    finish();
                    openActivity(WriteCardActivity.class);
                    break;
                case "go_bind":
                    ToastUtil.show(context, "未绑定卡片,请先绑卡");
                    openActivity(SelectCardBindModeActivity.class);
                    finish();
                    break;
                case "login_again":
                    ToastUtil.show(context, "修改成功");
                    SpUtil.putObject("user_photo", (Object) null);
                    SpUtil.putString("recharge_type", "");
                    SpUtil.putString("webIds", "");
                    SpUtil.putBoolean("is_login", false);
                    // Same logout steps as logoutToLogin, but with its own toast text.
                    AppManager.getInstance().finishAllAndStart(LoginActivity.class);
                    break;
                case "recharge_agreement":
                    openWebView("https://recharge.example:8443/recharge_agreement.html", "充值协议");
                    break;
                case "stored_steps":
                    openWebView("https://recharge.example:8443/stored_steps.html", "充值步骤");
                    break;
                case "go_month_bill":
                    openActivity(MonthBillQueryActivity.class);
                    break;
                case "go_black_list":
                    openActivity(BlackListQueryActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the three actions registered in loadIntentExtras: success loads the recharge loading
     * page with recharge_type and the order number saved by WXpay, while fail and cancel return to
     * card selection.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("weipay.broadcast.success.action".equals(intent.getAction())) {
                LogUtil.d(TAG, "微信支付成功");
                String order = SpUtil.getString("recharge_type", "");
                webView.loadUrl("https://recharge.example:8443/rechargeLoading.html?payType=" + order + "&orderNo=" + AppConfig.wxOrderNo);

            } else if ("weipay.broadcast.fail.action".equals(intent.getAction())) {
                LogUtil.d(TAG, "微信支付程序代码错误");
                webView.loadUrl("https://recharge.example:8443/chooseCard.html");
            } else if ("weipay.broadcast.cancel.action".equals(intent.getAction())) {
                LogUtil.d(TAG, "用户取消了支付");
                webView.loadUrl("https://recharge.example:8443/chooseCard.html");
            }
        }
    };

}
