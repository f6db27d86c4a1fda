package com.privevia.nmairrecharge.util;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the old screens (show / showShort / showToast / showText: short; showLong: long). */
public class ToastUtil
{
public static void showToast(Context context, String message)
{
    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
}

public static void show(Context context, String message) { showToast(context, message); }

public static void showShort(Context context, String message) { showToast(context, message); }

public static void showText(Context context, String message) { showToast(context, message); }

public static void showLong(Context context, String message)
{
    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
}
}
