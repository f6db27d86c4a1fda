/*
 * One shared ValueCallback instance that writes each JavaScript evaluation result string to the
 * info log, tagged BaseJsInterface.
 */
package app.webview.filechooser;

import android.webkit.ValueCallback;

import app.util.CommonUtils;

public final class JsReturnLogger implements ValueCallback<String> {
    public static final JsReturnLogger INSTANCE = new JsReturnLogger();

    @Override
    public final void onReceiveValue(String obj) {
        CommonUtils.logInfoConcat("js执行结果:", (String) obj, "BaseJsInterface");
    }
}
