package com.app.library.tools.components.utils;

import android.os.Build;

public class RomUtils {
    /** Huawei / Honor EMUI builds. */
    public static boolean isEmui() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor") || manufacturer.contains("huawei");
    }
}
