package com.privevia.nmairrecharge.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Title + message dialog with a confirm and a cancel button; each button closes it, then calls its listener. */
public class ConfirmDialogUtils
{
public static Dialog createConfirmDialog(Context context, String title, String message, String confirm, String cancel,
        final View.OnClickListener confirmListener, final View.OnClickListener cancelListener, boolean cancelable)
{
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    layout.setPadding(padding, padding, padding, padding);
    TextView titleView = new TextView(context);
    titleView.setText(title);
    layout.addView(titleView);
    TextView messageView = new TextView(context);
    messageView.setText(message);
    layout.addView(messageView);
    LinearLayout buttons = new LinearLayout(context);
    buttons.setOrientation(LinearLayout.HORIZONTAL);
    if (cancel != null) {
        buttons.addView(button(context, dialog, cancel, cancelListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
    buttons.addView(button(context, dialog, confirm, confirmListener), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    layout.addView(buttons);
    dialog.setContentView(layout);
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(cancelable);
    return dialog;
}

private static Button button(Context context, final Dialog dialog, String text, final View.OnClickListener listener)
{
    Button button = new Button(context);
    button.setText(text);
    button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        }
    });
    return button;
}
}
