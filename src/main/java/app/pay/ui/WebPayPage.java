package app.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.pay.config.PayConfig;
import app.pay.res.Dimens;
import app.pay.view.PayWebView;
import app.keypad.TitleBarView;
import app.support.PayUtils;
import app.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class WebPayPage extends PayPage implements PayWebView.UrlListener, PayWebView.LoadListener {

    /**
     * Created anew in every refreshContent call; onLoadStarted and onLoadFinished assume it
     * already exists.
     */
    public PayWebView webView2 = null;

    public ViewGroup progressContainer = null;
    /**
     * When true, the title bar gets an icon, the order's webNotice is shown and back asks for
     * confirmation.
     */
    public boolean showProgress = false;
    /**
     * Height in pixels for the web view; 0 makes refreshContent fill the parent instead.
     */
    public int webHeight = 0;
    public boolean downloadEnabled = false;

    public WebPayPage(Context context, boolean showProgress, boolean downloadEnabled) {
        super(context, null);
        this.pageId = 14;
        // Starts from the screen height minus the title bar; for example, a 1920 screen, a 150
        // title bar, a 0 action bar and a sectionGap of 30 give 1920 - 150 - 0 - 90 = 1680.
        int webHeight = Dimens.screenHeight - Dimens.titleBarHeight;
        int actionBarHeight = 0;
        // height of the system action bar, read from a dimension that only some devices define
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            int resId = Integer.parseInt(dimenClass.getField("mz_action_button_min_height").get(dimenInstance).toString());
            actionBarHeight = this.context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
        }
        // actionBarHeight stays 0 whenever the lookup above throws, so such devices subtract only
        // the title bar and three section gaps.
        this.webHeight = webHeight - actionBarHeight - (Dimens.sectionGap * 3);
        this.showProgress = showProgress;
        this.downloadEnabled = downloadEnabled;
        // The top layout is created before onPrepare adds the title bar to it, and before
        // refreshContent places views below its id.
        this.topLayout = createTopLayout();
        onPrepare();
        refreshContent();
    }

    @Override
    public final void onBack() {
        ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
        // After the keyboard is hidden, showProgress opens a confirm dialog whose two listeners
        // are registered first; otherwise it falls through to the default back handling.
        if (this.showProgress) {
            ExitConfirmListener positive = new ExitConfirmListener(this);
            ExitCancelListener negative = new ExitCancelListener(this);
            this.payRequester.setCallbacks(positive, negative);
            this.payRequester.showConfirm(PayConfig.PayStatus.exitTitle, PayConfig.PayStatus.exitMessage, PayConfig.PayStatus.exitConfirmText, PayConfig.PayStatus.exitCancelText);
            return;
        }
        super.onBack();
    }

    @Override
    public final void refreshContent() {
        // The parent's refreshContent runs before any view here is added to bottomLayout.
        super.refreshContent();
        this.webView2 = new PayWebView(this.context, this);
        this.webView2.setOnTouchListener(new WebTouchListener(this));
        if (this.downloadEnabled) {
            PayWebView webView = this.webView2;
            // The prefix list is created lazily, so enabling downloads also works on a web view
            // that has no list yet.
            if (webView.interceptPrefixes == null) {
                webView.interceptPrefixes = new ArrayList<>();
            }
            webView.interceptPrefixes.add("download://");
        }
        // For example, a webHeight of 1680 gives a fixed 1680-pixel view, while 0 gives
        // MATCH_PARENT in both directions.
        RelativeLayout.LayoutParams layoutParams = this.webHeight == 0 ? new RelativeLayout.LayoutParams(-1, -1) : new RelativeLayout.LayoutParams(-1, this.webHeight);
        layoutParams.addRule(3, this.topLayout.getId());
        layoutParams.addRule(12, -1);
        this.bottomLayout.addView(this.webView2, layoutParams);
        this.progressContainer = new RelativeLayout(this.context);
        // The spinner container spans the full height below the title bar, without the action bar
        // and gap deductions used for the web view.
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(-1, Dimens.screenHeight - Dimens.titleBarHeight);
        progressParams.addRule(3, this.topLayout.getId());
        progressParams.addRule(12, -1);
        progressParams.addRule(10, -1);
        progressParams.bottomMargin = 0;
        progressParams.topMargin = 0;
        this.bottomLayout.addView(this.progressContainer, progressParams);
        ProgressBar progressBar = new ProgressBar(this.context);
        RelativeLayout.LayoutParams progressLayout = CommonUtils.createRelativeParams(-2, -2, 13, -1);
        this.progressContainer.addView(progressBar, progressLayout);
        PayWebView webView = this.webView2;
        String url = this.payOrder.webUrl;
        // The URL is not loaded directly; it is sent to the web view's handler as message 0, with
        // the URL as obj.
        Message message = webView.handler.obtainMessage(0);
        message.obj = url;
        webView.handler.sendMessage(message);
        if (this.showProgress) {
            showMessage(this.payOrder.webNotice, false);
        }
    }

    @Override
    public final void onLoadStarted() {
        // The spinner replaces the web view during a load, and onLoadFinished reverses it.
        this.webView2.setVisibility(View.GONE);
        this.progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadFinished() {
        this.webView2.setVisibility(View.VISIBLE);
        this.progressContainer.setVisibility(View.GONE);
    }

    // opens "download://" links outside the web view
    @Override
    public final void onUrlIntercepted(String message) {
        // Null, empty or non-download messages are ignored.
        if (message == null || message.length() <= 0 || !message.startsWith("download://")) {
            return;
        }
        String data = message.substring("download://".length());
        Uri uri = Uri.parse(data);
        String scheme = uri.getScheme();
        // Only http and https, in any letter case, are opened; other schemes return silently.
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector keeps the intent implicit, so the system picks a
        // browsable activity for the URI.
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setData(uri);
        this.context.startActivity(intent);
    }

    @Override
    public final void onPrepare() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        TitleBarView titleBar = new TitleBarView(this.context, this.payOrder.webTitle, this);
        // With showProgress, the plain title bar is replaced by one carrying an extra drawable and
        // a 20 dp value converted to pixels.
        if (this.showProgress) {
            titleBar = new TitleBarView(this.context, this.payOrder.webTitle, this.imageProvider.getDrawable(1030, -1, -1), PayUtils.dpToPx(this.context, 20.0f), this);
        }
        layoutParams.addRule(13, -1);
        this.topLayout.addView(titleBar, layoutParams);
    }

    @Override
    public final void onResponse(JSONObject response) {
    }
}
