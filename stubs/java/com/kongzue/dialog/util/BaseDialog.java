// Stand-in for Kongzue DialogV3 (not served on Maven Central): only the members this app calls.
package com.kongzue.dialog.util;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.kongzue.dialog.interfaces.OnDismissListener;

/** A dialog window over an activity that shows a content view at an alignment. */
public abstract class BaseDialog {
    public enum ALIGN { DEFAULT, TOP, BOTTOM }

    protected AppCompatActivity activity;
    protected AppCompatDialog dialog;
    protected ALIGN align = ALIGN.DEFAULT;
    protected boolean cancelable = DialogSettings.cancelable;
    private OnDismissListener onDismissListener;

    protected void showView(View content) {
        dialog = new AppCompatDialog(activity);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(d -> { if (onDismissListener != null) onDismissListener.onDismiss(); });
        applyAlign();
        dialog.show();
    }

    protected void applyAlign() {
        if (dialog != null && dialog.getWindow() != null)
            dialog.getWindow().setGravity(align == ALIGN.BOTTOM ? Gravity.BOTTOM : align == ALIGN.TOP ? Gravity.TOP : Gravity.CENTER);
    }

    public void doDismiss() { if (dialog != null) dialog.dismiss(); }

    public boolean isShow() { return dialog != null && dialog.isShowing(); }

    public OnDismissListener getOnDismissListener() { return onDismissListener; }

    public BaseDialog setOnDismissListener(OnDismissListener listener) { onDismissListener = listener; return this; }
}
