package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.app.features.webview.BaseJsInterface;
import com.app.features.webview.activity.JsInterface;

import com.privevia.nmairrecharge.config.AppConfig;

import app.api.ApiConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WebViewTest extends AppTestBase {

    @Test
    public void loadsTheGivenPageAndItsBridgeReturnsToLogin() throws Exception {
        Bundle info = new Bundle();
        info.putString("com.app.features.webview.open.url", "http://127.0.0.1:18080/h5/notice.html");
        info.putString("com.app.features.webview.open.title", "Notice");
        Activity activity = launch(new Intent("com.app.features.webview.activity.open")
                .putExtra("com.app.features.webview.open.info", info));
        WebView web = activity.findViewById(R.id.webview_user);
        assertEquals("http://127.0.0.1:18080/h5/notice.html", shadowOf(web).getLastLoadedUrl());

        ((BaseJsInterface) shadowOf(web).getJavascriptInterface("android")).backLogin();
        idle();
        assertEquals("com.app.features.login.open", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void weChatOrderFromThePageIsReadBeforeWeChatIsAsked() throws Exception {
        Bundle info = new Bundle();
        info.putString("com.app.features.webview.open.url", "http://127.0.0.1:18080/h5/recharge.html");
        Activity activity = launch(new Intent("com.app.features.webview.activity.open")
                .putExtra("com.app.features.webview.open.info", info));
        WebView web = activity.findViewById(R.id.webview_user);
        ((JsInterface) shadowOf(web).getJavascriptInterface("callJava")).WXpay("{\"orderNo\":\"WX42\",\"appid\":\"wxapp\"}");
        assertEquals("WX42", ApiConstants.orderNo);
        assertEquals("wxapp", ApiConstants.appId);
    }

    @Test
    public void aSecondFileChooserCancelsThePendingOne() throws Exception {
        AppConfig.lastActiveTime = System.currentTimeMillis();
        Activity activity = launch(new Intent(context, com.privevia.nmairrecharge.activity.webview.WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:18080/h5/notice.html"));
        ViewGroup root = activity.findViewById(R.id.ll_root);
        WebView web = (WebView) root.getChildAt(root.getChildCount() - 1);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<Uri[]> first = new ArrayList<>();
        assertTrue(chrome.onShowFileChooser(web, first::add, null));
        chrome.onShowFileChooser(web, uris -> { }, null);
        assertEquals(1, first.size());
        assertNull(first.get(0));
        assertTrue(chrome.onShowFileChooser(web, uris -> { }, null));
    }
}
