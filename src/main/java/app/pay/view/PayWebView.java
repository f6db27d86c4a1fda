package app.pay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

/**
 * The web view of the web pay page. Message 0 on its handler loads the URL in obj; links starting
 * with one of interceptPrefixes go to the UrlListener instead of loading.
 */
public final class PayWebView extends WebView {
    public interface UrlListener {
        void onUrlIntercepted(String url);
    }

    public interface LoadListener {
        void onLoadStarted();

        void onLoadFinished();
    }

    public ArrayList<String> interceptPrefixes;
    public final Handler handler;

    public PayWebView(Context context, final Object listener) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 0 && msg.obj != null) loadUrl(msg.obj.toString());
            return true;
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (interceptPrefixes != null && listener instanceof UrlListener) {
                    for (String prefix : interceptPrefixes) {
                        if (url.startsWith(prefix)) {
                            ((UrlListener) listener).onUrlIntercepted(url);
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener instanceof LoadListener) ((LoadListener) listener).onLoadStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener instanceof LoadListener) ((LoadListener) listener).onLoadFinished();
            }
        });
    }
}
