package app.keypad;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.CryptoUtil;

/**
 * The payment pages' one dialog: a loading spinner with a message, an alert with one button, or a
 * confirm with two. Button clicks close the dialog, then run the callbacks set last.
 */
public final class DialogHelper {
    public Activity activity;
    public Dialog dialog;
    public View.OnClickListener positiveCallback;
    public View.OnClickListener negativeCallback;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCallbacks(View.OnClickListener positive, View.OnClickListener negative) {
        this.positiveCallback = positive;
        this.negativeCallback = negative;
    }

    public void showLoading(String message) {
        LinearLayout layout = newLayout(LinearLayout.HORIZONTAL);
        layout.addView(new ProgressBar(activity));
        layout.addView(newText(message, 16.0f));
        show(layout, false);
    }

    public void hideLoading() {
        dismiss();
    }

    public void showAlert(String title, String message, String button) {
        showConfirm(title, message, button, null);
    }

    public void showConfirm(String title, String message, String positive, String negative) {
        if (activity == null) return;
        LinearLayout layout = newLayout(LinearLayout.VERTICAL);
        if (title != null && title.length() > 0) layout.addView(newText(title, 18.0f));
        layout.addView(newText(message, 16.0f));
        LinearLayout buttons = newLayout(LinearLayout.HORIZONTAL);
        buttons.addView(newButton(positive, positiveCallback), new LinearLayout.LayoutParams(0, -2, 1.0f));
        if (negative != null) {
            buttons.addView(newButton(negative, negativeCallback), new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        layout.addView(buttons);
        show(layout, false);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void release() {
        dismiss();
        positiveCallback = null;
        negativeCallback = null;
        activity = null;
    }

    private void show(View content, boolean cancelable) {
        dismiss();
        if (activity == null || activity.isFinishing()) return;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setContentView(content);
        dialog.show();
    }

    private LinearLayout newLayout(int orientation) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.CENTER);
        int padding = CryptoUtil.dpToPx(activity, 12.0f);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    private TextView newText(String text, float size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView newButton(String text, final View.OnClickListener callback) {
        TextView button = newText(text, 16.0f);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) callback.onClick(v);
            }
        });
        return button;
    }
}
