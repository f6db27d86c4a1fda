package com.privevia.nmairrecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.app.features.webview.BaseJsInterface;
import com.app.features.webview.activity.JsInterface;

import app.api.ApiConstants;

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
}
