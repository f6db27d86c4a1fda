// Stand-in for Kongzue DialogV3 (not served on Maven Central): only the members this app calls.
package com.kongzue.dialog.v3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/** Title, message and up to three buttons; a button closes the dialog unless its listener returns true. */
public class MessageDialog extends BaseDialog {
    private String title, message, okButtonText = "确定", cancelButtonText, otherButtonText;
    private OnDialogButtonClickListener okButtonClickListener, cancelButtonClickListener, otherButtonClickListener;
    private LinearLayout root;

    public static MessageDialog build(AppCompatActivity activity) {
        MessageDialog d = new MessageDialog();
        d.activity = activity;
        return d;
    }

    public MessageDialog show() {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        refreshView();
        showView(root);
        return this;
    }

    public void refreshView() {
        if (root == null) return;
        root.removeAllViews();
        addText(title, null);
        addText(message, null);
        addText(otherButtonText, () -> otherButtonClickListener);
        addText(cancelButtonText, () -> cancelButtonClickListener);
        addText(okButtonText, () -> okButtonClickListener);
    }

    private interface Source { OnDialogButtonClickListener get(); }

    private void addText(String text, Source button) {
        if (text == null) return;
        TextView view = new TextView(activity);
        view.setPadding(0, 16, 0, 16);
        view.setText(text);
        if (button != null) view.setOnClickListener(v -> {
            OnDialogButtonClickListener l = button.get();
            if (l == null || !l.onClick(this, v)) doDismiss();
        });
        root.addView(view);
    }

    public String getTitle() { return title; }
    public void setTitle(String s) { title = s; refreshView(); }
    public String getMessage() { return message; }
    public void setMessage(String s) { message = s; refreshView(); }
    public String getOkButtonText() { return okButtonText; }
    public void setOkButtonText(String s) { okButtonText = s; refreshView(); }
    public String getCancelButtonText() { return cancelButtonText; }
    public void setCancelButtonText(String s) { cancelButtonText = s; refreshView(); }
    public String getOtherButtonText() { return otherButtonText; }
    public void setOtherButtonText(String s) { otherButtonText = s; refreshView(); }
    public OnDialogButtonClickListener getOkButtonClickListener() { return okButtonClickListener; }
    public void setOkButtonClickListener(OnDialogButtonClickListener l) { okButtonClickListener = l; }
    public OnDialogButtonClickListener getCancelButtonClickListener() { return cancelButtonClickListener; }
    public void setCancelButtonClickListener(OnDialogButtonClickListener l) { cancelButtonClickListener = l; }
}
