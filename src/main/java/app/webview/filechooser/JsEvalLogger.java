/*
 * Singleton callback for JavaScript evaluation that passes each returned string, null included, to
 * the info log with tag BaseJsInterface.
 */
package app.webview.filechooser;

import android.webkit.ValueCallback;

import app.util.CommonUtils;

public final class JsEvalLogger implements ValueCallback<String> {
    public static final JsEvalLogger INSTANCE = new JsEvalLogger();

    @Override
    public final void onReceiveValue(String obj) {
        CommonUtils.logInfoConcat("js执行结果:", (String) obj, "BaseJsInterface");
    }
}
