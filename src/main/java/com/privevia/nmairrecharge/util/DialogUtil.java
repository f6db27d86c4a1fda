package com.privevia.nmairrecharge.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privevia.nmairrecharge.view.LoadingDialog;

/** Dialogs of the old screens: loading (message view R.id.tv_message), tip, and custom-view dialogs. */
public class DialogUtil
{
public static Dialog createLoadingDialog(Context context, String message)
{
    return new LoadingDialog(context, message);
}

public static Dialog createTipDialog(Context context, String title, String message)
{
    return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).create();
}

public static Dialog createDialog(Context context, View view)
{
    Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(view);
    return dialog;
}

/** A custom-view dialog whose window is width pixels wide. */
public static Dialog createDialog(Context context, View view, int width)
{
    Dialog dialog = createDialog(context, view);
    Window window = dialog.getWindow();
    if (window != null) {
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    return dialog;
}

public static void showDialog(Dialog dialog)
{
    if (dialog != null && !dialog.isShowing()) dialog.show();
}

public static void dismissDialog(Dialog dialog)
{
    if (dialog != null && dialog.isShowing()) dialog.dismiss();
}
}
