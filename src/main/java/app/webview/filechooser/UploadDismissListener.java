/*
 * Runs when the file chooser bottom sheet closes. If no picker button set isOnclickDismiss, it
 * cancels the web view's pending file upload by passing null to whichever callback is set,
 * checking the first before the second. It then clears that callback field.
 */
package app.webview.filechooser;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

import com.app.features.webview.AdvancedWebView;

public final class UploadDismissListener implements DialogInterface.OnDismissListener {

    public final AdvancedWebView webView;

    public UploadDismissListener(AdvancedWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // True means the picture button closed the sheet, so the callback is left pending.
        if (!webView.isOnclickDismiss) {
            if (webView.mFileUploadCallbackFirst != null) {
                webView.mFileUploadCallbackFirst.onReceiveValue(null);
                // Clearing after the null reply stops a later dismissal from answering the same
                // callback again.
                webView.mFileUploadCallbackFirst = null;
            } else if (webView.mFileUploadCallbackSecond != null) {
                ValueCallback callbackSecond = webView.mFileUploadCallbackSecond;
                callbackSecond.onReceiveValue(null);
                webView.mFileUploadCallbackSecond = null;
            }
        }
    }

}
