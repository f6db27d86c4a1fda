// Stand-in for zbar QR (cn.bertsir.zbarLibary, not served on Maven Central; the real one needs libzbar.so): only the members this app calls.
package cn.bertsir.zbar;

import android.app.Activity;
import android.util.Log;

/**
 * Holds the scan settings and the result callback. There is no camera scanner here: startScan keeps the
 * callback, and whatever delivers a scan (a test, a picked image) calls getResultCallback().onScanSuccess(..).
 */
public class QrManager {
    public interface OnScanResultCallback {
        void onScanSuccess(cn.bertsir.zbar.Qr.ScanResult result);
    }

    private static final QrManager INSTANCE = new QrManager();
    private QrConfig options = new QrConfig.Builder().create();
    private OnScanResultCallback resultCallback;

    public static QrManager getInstance() { return INSTANCE; }

    public QrManager init(QrConfig config) { options = config; return this; }

    public QrConfig getOptions() { return options; }

    public OnScanResultCallback getResultCallback() { return resultCallback; }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        resultCallback = callback;
        Log.i("QrManager", "scan requested (" + options.title_text + "); no camera scanner in this build");
    }
}
