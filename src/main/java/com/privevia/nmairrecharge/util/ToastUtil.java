package com.privevia.nmairrecharge.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the old screens. */
public class ToastUtil
{
public static void showToast(Context context, String message)
{
    Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
}
}
