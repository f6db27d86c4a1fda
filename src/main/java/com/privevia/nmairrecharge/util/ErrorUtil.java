package com.privevia.nmairrecharge.util;

import android.content.Context;
import android.text.TextUtils;

/** Shows the old screens the detail of a failure (e.g. the card reader's error text). */
public class ErrorUtil
{
public static void show(Context context, String message)
{
    if (!TextUtils.isEmpty(message)) {
        ToastUtil.showLong(context, message);
    }
}
}
