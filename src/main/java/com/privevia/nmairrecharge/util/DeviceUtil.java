package com.privevia.nmairrecharge.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.api.ApiConstants;

import com.app.library.tools.components.utils.CommonUtil;
import com.privevia.nmairrecharge.config.AppConfig;

/** Device and app facts of the old screens, and this installation's client key. */
public class DeviceUtil
{
/** A new client key (as the app makes one: a UUID without dashes). */
public static String generateClientKey()
{
    return CommonUtil.getUniqueUUID();
}

/** This installation's client key: the one in memory (old screens', then the app's), else the stored one, else a new one that is stored. */
public static String getClientKey(Context context)
{
    if (TextUtils.isEmpty(AppConfig.clientKey)) {
        AppConfig.clientKey = TextUtils.isEmpty(ApiConstants.clientKey) ? SpUtil.getString("client_key", "") : ApiConstants.clientKey;
        if (TextUtils.isEmpty(AppConfig.clientKey)) {
            AppConfig.clientKey = generateClientKey();
            SpUtil.putString("client_key", AppConfig.clientKey);
        }
    }
    return AppConfig.clientKey;
}

public static String getModel(Context context)
{
    return Build.MODEL;
}

public static String getAppVersionName(Context context)
{
    PackageInfo info = packageInfo(context);
    return info == null ? "" : info.versionName;
}

public static int getAppVersionCode(Context context)
{
    PackageInfo info = packageInfo(context);
    return info == null ? 0 : info.versionCode;
}

private static PackageInfo packageInfo(Context context)
{
    try {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
        return null;
    }
}
}
