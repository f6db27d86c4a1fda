/*
 * A shared singleton ValueCallback that logs each string result of evaluated JavaScript under the
 * BaseJsInterface tag.
 */
package app.webview.filechooser;

import android.webkit.ValueCallback;

import app.util.CommonUtils;

public final class JsCallbackLogger implements ValueCallback<String> {
    public static final JsCallbackLogger INSTANCE = new JsCallbackLogger();

    @Override
    public final void onReceiveValue(String obj) {
        CommonUtils.logInfoConcat("js执行结果:", (String) obj, "BaseJsInterface");
    }
}
