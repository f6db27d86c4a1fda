/*
 * Logs the string result of evaluated JavaScript under the BaseJsInterface tag, through one shared
 * instance that keeps no state.
 */
package app.webview.filechooser;

import android.webkit.ValueCallback;

import app.util.CommonUtils;

public final class JsResultLogger implements ValueCallback<String> {
    public static final JsResultLogger INSTANCE = new JsResultLogger();

    @Override
    public final void onReceiveValue(String obj) {
        CommonUtils.logInfoConcat("js执行结果:", (String) obj, "BaseJsInterface");
    }
}
