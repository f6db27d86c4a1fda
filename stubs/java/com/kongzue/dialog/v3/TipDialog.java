// Stand-in for Kongzue DialogV3 (not served on Maven Central): only the members this app calls.
package com.kongzue.dialog.v3;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/** A short message with a kind (shown as a prefix) that closes itself after the tip time. */
public class TipDialog extends BaseDialog {
    public enum TYPE { WARNING, SUCCESS, ERROR, OTHER }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        TipDialog d = new TipDialog();
        d.activity = activity;
        TextView text = new TextView(activity);
        text.setPadding(48, 48, 48, 48);
        text.setText(type == TYPE.OTHER ? message : type + ": " + message);
        d.showView(text);
        return d.setTipTime(1500);
    }

    public TipDialog setTipTime(int millis) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::doDismiss, millis);
        return this;
    }
}
