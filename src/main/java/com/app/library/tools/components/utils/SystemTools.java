package com.app.library.tools.components.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemTools {
    /** This app's versionName ("" when unknown). */
    public static String getCurrentVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
