package com.app.library.tools.components.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.UUID;

import app.api.ApiConstants;

public class CommonUtil {

    public static boolean isPkgInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Device and app description for the log. */
    public static String systemInfo(Context context) {
        String version = SystemTools.getCurrentVersionName(context);
        return "brand:" + Build.BRAND + ", model:" + Build.MODEL + ", android:" + Build.VERSION.RELEASE
                + " (" + Build.VERSION.SDK_INT + "), app:" + version;
    }

    /** versionName of an APK file, or null when it can't be read. */
    public static String getVersionNameFromApk(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.versionName;
    }

    public static String getUniqueUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static float dip2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Hands the APK to the package installer through the app's FileProvider. */
    public static void apkInstall(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, ApiConstants.fileProviderAuthority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
