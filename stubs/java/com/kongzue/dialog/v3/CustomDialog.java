// Stand-in for Kongzue DialogV3 (not served on Maven Central): only the members this app calls.
package com.kongzue.dialog.v3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/** Shows a layout inflated from a resource; the binder wires its views. */
public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private View customView;
    private RelativeLayout.LayoutParams customLayoutParams;

    public static CustomDialog show(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        CustomDialog d = new CustomDialog();
        d.activity = activity;
        FrameLayout box = new FrameLayout(activity);
        d.customView = LayoutInflater.from(activity).inflate(layoutResId, box, false);
        box.addView(d.customView);
        if (onBindView != null) onBindView.onBind(d, d.customView);
        d.showView(box);
        return d;
    }

    public View getCustomView() { return customView; }

    public CustomDialog setCancelable(boolean enable) {
        cancelable = enable;
        if (dialog != null) dialog.setCancelable(enable);
        return this;
    }

    public RelativeLayout.LayoutParams getCustomLayoutParams() { return customLayoutParams; }

    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams params) {
        customLayoutParams = params;
        if (dialog != null && dialog.getWindow() != null) dialog.getWindow().setLayout(params.width, params.height);
        return this;
    }

    public CustomDialog setAlign(ALIGN a) {
        align = a;
        applyAlign();
        return this;
    }
}
