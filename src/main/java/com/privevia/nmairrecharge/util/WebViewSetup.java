package com.privevia.nmairrecharge.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Settings of the old H5 host's WebView (as the app's web page host sets its own). */
public class WebViewSetup
{
public static void configure(WebView webView)
{
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setDomStorageEnabled(true);
    settings.setAllowFileAccess(true);
    settings.setDatabaseEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setSupportZoom(false);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    settings.setGeolocationEnabled(true);
}
}
